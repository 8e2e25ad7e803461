/*
 * Lists funding sources, binding each row with its source plus the set-default and delete
 * callbacks. Assigning items copies the values into one reused ArrayList and refreshes the whole
 * list.
 */
package com.fensanix.features.contactless.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.contactless.api.FundingSource
import com.fensanix.features.contactless.ui.adapter.viewholder.SourceViewHolder
import com.fensanix.framework.util.layoutInflater
import com.fensanix.puffin.databinding.ListFundingSourceBinding

class SourcesListAdapter : RecyclerView.Adapter<SourceViewHolder>() {

    var setDefaultSource: (FundingSource) -> Unit = {}
    var deleteSource: (FundingSource) -> Unit = {}

    // The backing list is reused; setting replaces its contents.
    var items: List<FundingSource> = ArrayList()
        set(value) {
            // The cast holds because the field starts as an ArrayList and the setter never
            // reassigns it. Because values are copied, later edits to the caller's list do not
            // appear here until items is assigned again.
            val list = field as ArrayList<FundingSource>
            list.clear()
            list.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceViewHolder {
        val binding = ListFundingSourceBinding.inflate(parent.layoutInflater, parent, false)
        return SourceViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: SourceViewHolder, position: Int) {
        // The callbacks are read at bind time, so reassigning them only affects rows bound
        // afterwards.
        holder.bind(items[position], setDefaultSource, deleteSource)
    }

    override fun getItemCount() = items.size
}
