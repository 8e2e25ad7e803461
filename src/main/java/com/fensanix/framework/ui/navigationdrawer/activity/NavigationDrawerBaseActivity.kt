/*
 * Base activity that places a subclass's content inside a navigation drawer with a menu list and a
 * row of static items. onCreate registers a process-wide highlight callback that onDestroy removes
 * again. bindView attaches the root layout, inserts the fragment holder into its content frame,
 * installs the toolbar and records window insets. Each onResume rebuilds the menu, resizes the
 * drawer to fit the screen and shows any pending logout dialog or launch snackbar held in the
 * framework preferences.
 */
package com.fensanix.framework.ui.navigationdrawer.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.fensanix.framework.R
import com.fensanix.framework.api.preference.NavigationDrawerPreferences
import com.fensanix.framework.databinding.ActivityFragmentHolderBinding
import com.fensanix.framework.databinding.ActivityNavigationDrawerBinding
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.util.isReady
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.ui.navigationdrawer.adapter.MenuAdapter
import com.fensanix.framework.util.NavigationDrawerUtils
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.locales.str

abstract class NavigationDrawerBaseActivity : BaseActivity(), MenuAdapter.NavigationDrawerListener {

    /**
     * Outer drawer layout. The separate binding below is the inner content, added into this
     * layout's content frame by bindView.
     */
    private val rootBinding: ActivityNavigationDrawerBinding by ViewBindingPropertyDelegate(this, ActivityNavigationDrawerBinding::inflate)

    val navigationDrawer: DrawerLayout
        get() = rootBinding.drawer

    override val binding: ViewBinding by ViewBindingPropertyDelegate(this, ActivityFragmentHolderBinding::inflate)

    /**
     * Created once per activity; setupNavigationDrawerList reattaches and refills it on every
     * resume.
     */
    private val listAdapter = MenuAdapter(this)

    /**
     * Keeps the exact lambda this activity registered so that onDestroy can compare it by
     * reference.
     */
    private var ownHighlightObserver: Any? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // New extras run bindArguments again; a null intent is ignored.
        intent?.let { bindArguments(it.extras) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A single global observer, set here; onDestroy clears it only while it is still this
        // activity's, so a drawer activity created meanwhile keeps its own. isReady stops a late
        // callback from touching an unready activity.
        FrameworkConstants.highlightObserver = fun(active) {
            if (isReady()) setToolbarHighlight(active)
        }
        ownHighlightObserver = FrameworkConstants.highlightObserver
    }

    override fun bindView() {

        setContentView(rootBinding.root)

        // Added after setContentView so the holder's root sits inside the drawer's content frame.
        rootBinding.rootView.contentFrame.addView(binding.root)

        toolbar = rootBinding.rootView.defaultToolbar
        tablayout = rootBinding.rootView.tabLayout

        setSupportActionBar(toolbar)

        // Lets the view apply the insets as usual and returns its result, but first records the
        // raw system window insets in the insets field.
        rootBinding.rootView.contentFrame.setOnApplyWindowInsetsListener { view, insets ->
            val appliedInsets = view.onApplyWindowInsets(insets)
            this@NavigationDrawerBaseActivity.insets = (
                Rect(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
            )
            appliedInsets
        }
    }

    open fun showSnackbar(positive: Boolean, snackbarText: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reference comparison: an observer registered by another instance is left in place.
        if (FrameworkConstants.highlightObserver === ownHighlightObserver) FrameworkConstants.highlightObserver = null
    }

    override fun onResume() {
        super.onResume()
        // Order on resume: the list and width are rebuilt before the dialogs, so both reflect the
        // current display metrics.
        setupNavigationDrawerList()
        setNavigationDrawerWidth()
        checkLogoutPrompt()
        checkLaunchToast()
    }

    private fun checkLogoutPrompt() {
        val prefs = frameworkComponent(this).frameworkPrefs()

        // The dialog cannot be cancelled, so only its button closes it; on dismiss, prefs.clear()
        // runs.
        if (!prefs.shouldShowLogoutPrompt()) return

        AlertDialog.Builder(this)
            .setTitle(R.string.ll_logged_out_title)
            .setMessage(R.string.ll_logged_out_description)
            .setPositiveButton(R.string.ll_logged_out_got_it) { dlg, _ -> dlg.dismiss() }
            .setCancelable(false)
            .setOnDismissListener { prefs.clear() }
            .show()
    }

    private fun checkLaunchToast() {
        val prefs = frameworkComponent(this).frameworkPrefs()
        if (!prefs.shouldShowLaunchToast()) return

        // A null text becomes an empty message; clear() runs right after queuing.
        SnackbarUtils.queueSnackbar(snackbar, prefs.launchToastText.orEmpty(), str(R.string.location_prompt_dismiss), style = prefs.launchToastStyle)
        prefs.clear()
    }

    private fun setupNavigationDrawerList() {

        rootBinding.drawerList.run {
            layoutManager = LinearLayoutManager(this@NavigationDrawerBaseActivity)
            adapter = listAdapter
            itemAnimator = DefaultItemAnimator()
            // This runs on every resume, so old decorations are removed first; otherwise a divider
            // would be added on each resume.
            removeAllItemDecorations()
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            listAdapter.listener = this@NavigationDrawerBaseActivity
        }

        refreshMenu()

        // Opens the drawer only when isFirstLaunch is true, after calling firstLaunch().
        NavigationDrawerPreferences(this).let {
            if (it.isFirstLaunch) {
                it.firstLaunch()
                openDrawer()
            }
        }
    }

    fun refreshMenu() {

        val navigationItems = frameworkComponent(this).navigationItems()
        // Only entries whose static equals false go to the scrolling list; notifyDataSetChanged
        // redraws all of it.
        val items = navigationItems
            .filter { it.value.static == false }

        listAdapter.menuItems = items
        listAdapter.notifyDataSetChanged()

        // Static items are rendered outside the list, ordered by their position
        navigationItems.filter { it.value.static == true }
            .toList()
            .sortedBy { (_, v) -> v.order }.toMap()
            .let { sortedMap ->

                rootBinding.staticItems.removeAllViews()
                sortedMap.forEach { (_, value) ->
                    val view = value.viewProvider(rootBinding.staticItems) ?: return
                    // The renderer also receives the list adapter along with its own entry and
                    // view.
                    value.viewRenderer(value, listAdapter, view)
                    rootBinding.staticItems.addView(view)
                }
            }
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Any toolbar installed here gets an icon matching the current global highlight flag and a
        // click handler that toggles the drawer.
        setToolbarHighlight(FrameworkConstants.highlightMenuIcon)
        toolbar?.setNavigationOnClickListener { toggleDrawer() }
    }

    fun setToolbarHighlight(highlight: Boolean = true) {
        toolbar?.run {
            // The icon is resolved against the text_primary_primary theme attribute; highlight
            // defaults to true.
            navigationIcon = NavigationDrawerUtils.getMenuIcon(this@NavigationDrawerBaseActivity, R.attr.text_primary_primary, highlight)
            setNavigationContentDescription(R.string.content_description_navigation_menu)
        }
    }

    fun setToolbarUp() {
        toolbar?.run {
            // Swaps the icon for a back arrow without highlight, but the click handler set in
            // setSupportActionBar still toggles the drawer.
            navigationIcon = NavigationDrawerUtils.getMenuIcon(this@NavigationDrawerBaseActivity, R.attr.text_primary_primary, false, R.drawable.ic_arrow_back)
            setNavigationContentDescription(R.string.common_back)
        }
    }

    protected fun toggleDrawer() {
        if (rootBinding.drawer.isDrawerOpen(Gravity.START)) closeDrawer() else openDrawer()
    }

    private fun setNavigationDrawerWidth() {

        val displayMetrics = resources.displayMetrics
        val tv = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)

        val maxWidth = resources.getDimensionPixelSize(R.dimen.navigation_drawer_max_width)
        // Screen width minus the action bar height, capped by the max dimension: with a 1080px
        // width, a 168px bar and a 960px cap, available is 912, so the width is 912.
        val availableWidth = displayMetrics.widthPixels - resources.getDimensionPixelSize(tv.resourceId)

        val layoutParams = rootBinding.drawerLinearLayout.layoutParams
        layoutParams.width = minOf(maxWidth, availableWidth)

        // Assigning the params back makes the layout apply the new width.
        rootBinding.drawerLinearLayout.layoutParams = layoutParams
    }

    fun openDrawer() = rootBinding.drawer.openDrawer(Gravity.START)

    override fun closeDrawer() {
        rootBinding.drawer.closeDrawer(Gravity.START)
        // Each time the drawer closes, the logout prompt is checked again.
        checkLogoutPrompt()
    }
}
