/*
 * Shows the about entries as a vertical RecyclerView inside a navigation drawer screen. onCreate
 * wires up the adapter, animator, layout manager and two divider decorations. onResume, and every
 * item click after a 200 ms delay, reload the items from the app component. Each reload passes
 * them to the application and then to the adapter.
 */
package com.fensanix.features.about.ui.activity

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.R
import com.fensanix.databinding.ActivityAboutBinding
import com.fensanix.di.appComponent
import com.fensanix.features.about.ui.adapter.AboutAdapter
import com.fensanix.features.about.ui.adapter.viewholder.AboutItemViewHolder
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.SomeDividerItemDecoration

class AboutActivity : NavigationDrawerBaseActivity(), AboutAdapter.Listener {

    override val binding: ActivityAboutBinding by ViewBindingPropertyDelegate(this, ActivityAboutBinding::inflate)
    /**
     * Created in onCreate. refreshItems must not run before that, or the lateinit access throws.
     */
    private lateinit var adapter: AboutAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarHighlight(false)
        adapter = AboutAdapter(this)
        binding.aboutList.adapter = adapter
        binding.aboutList.itemAnimator = DefaultItemAnimator()
        // Only the two decorations below apply, and both draw only under item rows. For types
        // header, item, item, header, item at positions 0 to 4: position 1 gets the plain divider
        // because the next row is an item. Position 2 gets the shadow because the next row is a
        // header. Position 4 gets the shadow because it is the last row.
        binding.aboutList.removeAllItemDecorations()
        binding.aboutList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Plain divider between items followed by another item of the same section
        binding.aboutList.addItemDecoration(SomeDividerItemDecoration(
            context = this,
            orientation = RecyclerView.VERTICAL,
            showDivider = { position, holder, adapter ->
                return@SomeDividerItemDecoration holder is AboutItemViewHolder &&
                    position + 1 < adapter.itemCount &&
                    adapter.getItemViewType(position + 1) != AboutAdapter.ABOUT_HEADER
            }
        ))
        // Shadow below the last item of a section or of the list
        binding.aboutList.addItemDecoration(SomeDividerItemDecoration(
            context = this,
            orientation = RecyclerView.VERTICAL,
            dividerDrawableId = R.drawable.list_shadow_top_separator,
            showDivider = { position, holder, adapter ->
                return@SomeDividerItemDecoration holder is AboutItemViewHolder &&
                    (position + 1 < adapter.itemCount && adapter.getItemViewType(position + 1) == AboutAdapter.ABOUT_HEADER ||
                        position == adapter.itemCount - 1)
            }
        ))
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up items that changed while another screen was in front.
        refreshItems()
    }

    /**
     * The positive flag picks the Success or Error style. The text is queued on the inherited
     * snackbar rather than shown at once.
     */
    override fun showSnackbar(positive: Boolean, snackbarText: String) {
        SnackbarUtils.queueSnackbar(
            snackbar,
            snackbarText,
            if (positive) SnackbarUtils.Style.Success else SnackbarUtils.Style.Error
        )
    }

    override fun itemClicked() {
        // Handler() binds to the looper of the calling thread, so the reload runs on that thread
        // 200 ms after the click.
        Handler().postDelayed({ refreshItems() }, 200)
    }

    fun refreshItems() {
        // Items are fetched fresh from the app component on each call, not cached in the activity.
        val items = appComponent().aboutItems()
        (application as? BaseFrameworkApplication)?.setupAboutItems(items)
        // The application receives the list before the adapter does, so both hold the same list
        // instance.
        adapter.items = items
    }
}
