/*
 * Lists the coverages found at the href passed in the intent. onCreate injects dependencies,
 * attaches the adapter and calls load. load shows the progress bar and asks CoverageHelper for the
 * list in lifecycleScope, so leaving the screen cancels the request. items is shared state: the
 * adapter reads it directly, and the success callback replaces its contents before notifying.
 * showState decides which of progress, error, list and empty view is visible; showError uses it
 * and points the retry button back at load.
 */
package com.fensanix.features.coverage.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.helper.ShapeHelper
import com.fensanix.features.coverage.api.Coverage
import com.fensanix.features.coverage.api.helpers.CoverageHelper
import com.fensanix.features.coverage.ui.adapter.viewholder.CoverageViewHolder
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityCoverageListBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import javax.inject.Inject

/**
 * The coverages (areas where tickets are valid) at a coverage link; tapping one opens its map.
 */
class CoverageListActivity : BaseActivity() {

    override val binding by ViewBindingPropertyDelegate(this, ActivityCoverageListBinding::inflate)

    @Inject lateinit var operatorPreferences: OperatorPreferences

    @Inject lateinit var coverageHelper: CoverageHelper

    @Inject lateinit var shapeHelper: ShapeHelper

    /**
     * Backs the adapter directly; change it only together with a notify call, or the RecyclerView
     * works from a stale count.
     */
    private val items = arrayListOf<Coverage>()

    private val adapter = object : RecyclerView.Adapter<CoverageViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CoverageViewHolder(parent.inflate(R.layout.list_coverage))

        override fun onBindViewHolder(holder: CoverageViewHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before load, because coverageHelper is lateinit and would throw if read before
        // injection.
        puffinComponent().coverageComponent().inject(this)
        displayUp = true

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        load()
    }

    override fun onResume() {
        super.onResume()
        PuffinTracker.currentPage(this)
    }

    private fun load() {
        // A missing extra becomes an empty href rather than null.
        val href = intent.getStringExtra(EXTRA_HREF).orEmpty()
        showState(loading = true)
        coverageHelper.getCoverage(href, lifecycleScope, {
            items.clear()
            items.addAll(it)
            adapter.notifyDataSetChanged()
            showState()
        }, { message, _ ->
            showError(message ?: str(R.string.Error_Generic_Server_Error))
        }, {
            showError(str(R.string.generic_network_error))
        })
    }

    private fun showState(loading: Boolean = false, error: Boolean = false) {
        binding.progressBar.setVisible(loading)
        binding.errorState.root.setVisible(error)
        // Example: after a success with 3 coverages, loading and error are both false, so the list
        // shows and the empty view hides; with 0 coverages it is the other way round.
        binding.listContainer.setVisible(!loading && !error && items.isNotEmpty())
        binding.emptyView.setVisible(!loading && !error && items.isEmpty())
    }

    private fun showError(text: String) {
        showState(error = true)
        binding.errorState.errorTitle.text = text
        // Setting the listener on every error replaces the previous one, so a retry starts exactly
        // one new load.
        binding.errorState.errorRetry.setOnClickListener { load() }
    }

    companion object {
        const val EXTRA_HREF = "href"
    }
}
