/*
 * Shows one funding source as a header row, then one row per charge, then a trailing loading row.
 * setItems rebuilds a flat list of ViewType entries. getItemViewType maps each entry to an int
 * constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry
 * back according to the holder's class. The callbacks and the isLoading flag are read only at bind
 * time, so they should be set before rows are bound.
 */
package com.fensanix.features.contactless.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.contactless.api.Charge
import com.fensanix.features.contactless.api.FundingSource
import com.fensanix.features.contactless.ui.adapter.viewholder.ChargesHeaderViewHolder
import com.fensanix.features.contactless.ui.adapter.viewholder.JourneyChargesViewHolder
import com.fensanix.framework.databinding.ListProgressBinding
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.view.holder.LoadingViewHolder
import com.fensanix.puffin.databinding.ListJourneyChargesBinding
import com.fensanix.puffin.databinding.ListJourneyChargesHeaderBinding

class ChargesListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var menuClick: () -> Unit = {}
    var actionContest: () -> Unit = {}
    var isLoading: Boolean = true

    private val items = mutableListOf<ViewType>()

    /**
     * Replaces every row and refreshes the whole list. With an empty charges list there are still
     * two rows: header at 0 and loading at 1. With three charges the header is at 0, the charges
     * at 1 to 3 and loading at 4.
     */
    fun setItems(source: FundingSource, charges: List<Charge>) {
        items.clear()
        items.add(ViewType.HeaderView(source))
        items.addAll(charges.map { ViewType.ChargeView(it) })
        items.add(ViewType.LoadingView)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The when covers every subclass of the sealed ViewType, so no else branch is needed here.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ViewType.HeaderView -> TYPE_HEADER
        is ViewType.ChargeView -> TYPE_JOURNEY
        ViewType.LoadingView -> TYPE_LOADING
    }

    /**
     * Any int other than the three constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> {
                val binding = ListJourneyChargesHeaderBinding.inflate(parent.layoutInflater, parent, false)
                ChargesHeaderViewHolder(binding.root)
            }
            TYPE_JOURNEY -> {
                val binding = ListJourneyChargesBinding.inflate(parent.layoutInflater, parent, false)
                JourneyChargesViewHolder(binding.root)
            }
            TYPE_LOADING -> {
                val binding = ListProgressBinding.inflate(parent.layoutInflater, parent, false)
                LoadingViewHolder(binding.root)
            }
            else -> throw IllegalArgumentException("Invalid view type $viewType")
        }

    /**
     * The casts hold only while each holder class is paired with the same ViewType in the two
     * methods above; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChargesHeaderViewHolder -> {
                val model = items[position] as ViewType.HeaderView
                holder.bind(model.card, menuClick)
            }
            is JourneyChargesViewHolder -> {
                val model = items[position] as ViewType.ChargeView
                holder.bind(model.charge, actionContest)
            }
            is LoadingViewHolder -> {
                // Changing isLoading triggers no notify, so the loading row keeps its last bound
                // state until it is bound again.
                holder.bind(isLoading)
            }
        }
    }

    /**
     * A header view always comes first and the loading view last; charge views sit between them.
     */
    sealed class ViewType {
        data class HeaderView(val card: FundingSource) : ViewType()
        data class ChargeView(val charge: Charge) : ViewType()
        object LoadingView : ViewType()
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_JOURNEY = 1
        private const val TYPE_LOADING = 2
    }
}
