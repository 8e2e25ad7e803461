/*
 * Shows a line journey's stop visits in a list that reacts to events read from FlowBus.publisher.
 * In onActivityCreated, five coroutines each collect the shared stream and pass one event type to
 * its handler lambda, which updates the adapter's journey or selected visit. A retrieved journey
 * refreshes the view state. Both a retrieved journey and a map selection scroll the list to the
 * selected stop, or to the starting stop when nothing is selected. The view state is wired to the
 * list and its empty view before the adapter is attached, and it is disconnected in onDestroy.
 */
package com.fensanix.features.linejourney.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.linejourney.api.JourneyRetrievedEvent
import com.fensanix.features.linejourney.api.ListStopVisitSelectedEvent
import com.fensanix.features.linejourney.api.MapStopVisitSelectedEvent
import com.fensanix.features.linejourney.api.MapStopVisitSelectionRemovedEvent
import com.fensanix.features.linejourney.api.RefreshEvent
import com.fensanix.features.linejourney.ui.adapter.LineJourneyListAdapter
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FlowBus
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.moose.databinding.FragmentJourneyListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LineJourneyListFragment : BaseFragment() {
    override val binding by FragmentViewBindingPropertyDelegate(this, FragmentJourneyListBinding::inflate)
    /**
     * lazy defers requireContext() until first use in onActivityCreated, when the fragment has a
     * context.
     */
    private val viewState by lazy { ViewStateDelegate(requireContext()) }
    private val adapter = LineJourneyListAdapter()

    /**
     * The journey is set before setState so that the empty-view query below reads the new item
     * count.
     */
    private val journeyRetrieved: (JourneyRetrievedEvent) -> Unit = {
        adapter.journey = it.pinnedJourney
        viewState.setState()
        scrollToSelectedStop()
    }

    private val refresh: (RefreshEvent) -> Unit = {
        adapter.notifyDataSetChanged()
    }

    private val stopVisitSelectionRemoved: (MapStopVisitSelectionRemovedEvent) -> Unit = {
        adapter.selectedVisit = null
    }

    private val mapStopSelected: (MapStopVisitSelectedEvent) -> Unit = {
        adapter.selectedVisit = it.visit
        scrollToSelectedStop()
    }

    /**
     * Unlike a map selection, a list selection only marks the visit and does not scroll.
     */
    private val listStopSelected: (ListStopVisitSelectedEvent) -> Unit = {
        adapter.selectedVisit = it.visit
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each collector reads the whole stream and ignores other event types. collectLatest
        // cancels a handler still running when the next event arrives, but these handlers run
        // without suspending.
        lifecycleScope.launch {
            FlowBus.publisher.collectLatest {
                if(it is JourneyRetrievedEvent){
                    journeyRetrieved(it)
                }
            }
        }
        lifecycleScope.launch {
            FlowBus.publisher.collectLatest {
                if(it is RefreshEvent){
                    refresh(it)
                }
            }
        }
        lifecycleScope.launch {
            FlowBus.publisher.collectLatest {
                if(it is MapStopVisitSelectionRemovedEvent){
                    stopVisitSelectionRemoved(it)
                }
            }
        }
        lifecycleScope.launch {
            FlowBus.publisher.collectLatest {
                if(it is MapStopVisitSelectedEvent){
                    mapStopSelected(it)
                }
            }
        }
        lifecycleScope.launch {
            FlowBus.publisher.collectLatest {
                if(it is ListStopVisitSelectedEvent){
                    listStopSelected(it)
                }
            }
        }

        // The empty view is registered with a query that is true only while the adapter has no
        // items.
        viewState.addViewStateViewsWithQuery(6,
            arrayListOf<View>(
                binding.emptyView)
        ) { adapter.itemCount == 0 }
        viewState.addViewStateViewsWithQuery(1, arrayListOf<View>(
            binding.visits)
        )

        binding.visits.adapter = adapter
        binding.visits.itemAnimator = DefaultItemAnimator()
        binding.visits.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        viewState.disconnect()
    }

    private fun scrollToSelectedStop() {
        val list = binding.visits
        // Positions are read when the delayed runnable runs, 250 ms later, not at call time. With
        // a selected position of -1 and a starting stop of 3, it scrolls to 3; with both at -1, it
        // does nothing.
        list.postDelayed({
            var pos = adapter.selectedVisitPosition
            if (pos == -1) pos = adapter.startingStopPosition
            if (pos > -1) list?.let {
                (it.layoutManager as LinearLayoutManager).scrollToPosition(pos)
            }
        }, 250)
    }
}
