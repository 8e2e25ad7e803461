/*
 * Shows a searchable list of rewards in a screen hosted by the navigation drawer. bindUi wires the
 * RecyclerView and pull-to-refresh, then starts loadFromApi, which asks RewardsHelper for rewards
 * and switches among the progress, list, empty and error views from its callbacks. The
 * offersRetrieved flag stops repeat fetches after a success, and refresh and retry clear it before
 * reloading. bindVm feeds location updates into the adapter while the screen is resumed, and the
 * search view in the options menu pushes each query into the adapter's filter.
 */
package com.fensanix.features.rewards.ui.activity

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityWhatsOnRewardsBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.events.util.EventsTracker
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.features.rewards.api.Reward
import com.fensanix.features.rewards.api.helper.RewardsHelper
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.setupToolbar
import com.fensanix.framework.util.updateMargin
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RewardsActivity : NavigationDrawerBaseActivity() {

    @Inject
    internal lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var offersHelper: RewardsHelper

    /**
     * Set only after a successful fetch; while it is true, loadFromApi does nothing, so every
     * reload path must clear it first.
     */
    private var offersRetrieved = false

    private var searchTerm: String? = null

    override val binding: ActivityWhatsOnRewardsBinding by ViewBindingPropertyDelegate(this, ActivityWhatsOnRewardsBinding::inflate)

    override val injector: (context: Context) -> Unit = {
        it.eventsComponent().rewardsComponent().inject(this)
    }

    /**
     * One adapter serves the whole screen: loadFromApi replaces its items, bindVm sets its user
     * location and the search listener sets its filter.
     */
    private var adapter = WhatsOnAdapter<Reward>()

    override fun bindUi() {
        binding.rewards.adapter = adapter
        binding.rewards.itemAnimator = DefaultItemAnimator()
        binding.rewards.layoutManager = LinearLayoutManager(this)
        // The flag must be cleared here; after an earlier success, loadFromApi would otherwise
        // skip the request and the refresh spinner would never be turned off.
        binding.refreshContainer.setOnRefreshListener {
            offersRetrieved = false
            binding.progressBar.visibility = View.VISIBLE
            binding.rewards.visibility = View.GONE
            loadFromApi()
        }
        // The first load runs as soon as the views are bound.
        loadFromApi()
    }

    override fun bindVm() {
        // flowWithLifecycle collects only while the activity is at least RESUMED, so updates pause
        // with the screen and restart on resume; results other than LocationUpdate are ignored.
        locationRepository.locationFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                if (it is LocationRepository.Result.LocationUpdate) {
                    adapter.userLocation = it.location
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        EventsTracker.currentPage(this)
        setupToolbar(null)
    }

    private fun loadFromApi() {
        // A failed or errored load leaves the flag false, so the next call fetches again; only a
        // success blocks further requests.
        if (!offersRetrieved) {
            binding.progressBar.setVisible(true)
            binding.rewards.setVisible(false)
            binding.errorState.root.setVisible(false)

            // Every callback stops the refresh spinner and hides the progress bar. success shows
            // the list when the adapter has items and the empty view otherwise, so zero rewards
            // gives an empty view and a hidden list. failure shows the server's error body, or a
            // generic server message when that body is null; error shows a network message. Both
            // failure paths attach a retry that clears the flag and reloads.
            offersHelper.getRewards(
                scope = lifecycleScope,
                success = {
                    offersRetrieved = true
                    adapter.items = it
                    binding.refreshContainer.isRefreshing = false
                    binding.progressBar.setVisible(false)
                    binding.errorState.root.setVisible(false)
                    binding.rewards.setVisible(adapter.itemCount > 0)
                    binding.emptyView.setVisible(adapter.itemCount == 0)
                },
                failure = { errorBody, _ ->
                    binding.refreshContainer.isRefreshing = false
                    binding.errorState.errorTitle.text =
                        errorBody ?: R.string.Error_Generic_Server_Error.str()
                    binding.errorState.errorRetry.setOnClickListener {
                        // Reloading re-runs the progress state at the top of loadFromApi, which
                        // hides the error view again.
                        offersRetrieved = false
                        loadFromApi()
                    }
                    binding.progressBar.setVisible(false)
                    binding.errorState.root.setVisible(true)
                    binding.rewards.setVisible(false)
                    binding.emptyView.setVisible(false)
                },
                error = {
                    binding.refreshContainer.isRefreshing = false
                    binding.errorState.errorTitle.text = R.string.generic_network_error.str()
                    binding.errorState.errorRetry.setOnClickListener {
                        offersRetrieved = false
                        loadFromApi()
                    }
                    binding.progressBar.setVisible(false)
                    binding.errorState.root.setVisible(true)
                    binding.rewards.setVisible(false)
                    binding.emptyView.setVisible(false)
                }
            )
        }
    }

    /**
     * Positive messages get the success style and all others the error style, and they are queued
     * through SnackbarUtils.
     */
    override fun showSnackbar(positive: Boolean, snackbarText: String) {
        SnackbarUtils.queueSnackbar(
            snackbar,
            snackbarText,
            if (positive) SnackbarUtils.Style.Success else SnackbarUtils.Style.Error
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.search, menu)

        val item = menu.findItem(R.id.action_search)
        // Tints the search icon with the theme's primary text color.
        val icon = this@RewardsActivity.getDrawable(
            R.drawable.ic_search,
            R.attr.text_primary_primary.resolveColor(this@RewardsActivity)
        )
        item.icon = icon
        val searchView = item.actionView as SearchView
        // Removes the edit frame's side margins and the text field's left padding; both lookups
        // are null-safe, so a missing inner view is simply skipped.
        searchView.findViewById<View?>(R.id.search_edit_frame)?.updateMargin(left = 0, right = 0)
        searchView.findViewById<View?>(R.id.search_src_text)?.let { v ->
            v.setPadding(0, v.paddingTop, v.paddingRight, v.paddingBottom)
        }

        // Lets the expanded search view take the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.queryHint = R.string.rewards_search_placeholder.str()

        // Both submit and every keystroke set the adapter's filter, so the list narrows as the
        // user types; returning false lets the SearchView keep its default handling.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchTerm = query
                adapter.filter = query
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchTerm = newText
                adapter.filter = newText
                return false
            }
        })

        // Restyles every TextView inside the search view, both text and hint, with the primary
        // text color and the regular font.
        val textViews = searchView.findChildrenByClass(TextView::class.java)
        textViews.forEach {
            it.setTextColor(R.attr.text_primary_primary.resolveInt(this))
            it.setHintTextColor(R.attr.text_primary_primary.resolveInt(this))
            it.typeface = ResourcesCompat.getFont(this, R.font.regular)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search clicks are marked as handled here, and all other items go to the base activity.
        return when (item.itemId) {
            // Handle item selection
            R.id.action_search -> true
            else -> super.onOptionsItemSelected(item)
        }
    }
}
