/*
 * Shows a replaceable list of permits, one list_permit row per permit, bound by PermitViewHolder.
 */
package com.fensanix.features.permits.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.permits.api.Permit
import com.fensanix.features.permits.ui.adapter.viewholder.PermitViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.puffin.R

class PermitsAdapter : RecyclerView.Adapter<PermitViewHolder>() {
    private val items = arrayListOf<Permit>()

    fun setItems(permits: List<Permit>) {
        // The adapter keeps its own copy, so later changes to the caller's list don't reach the
        // rows, and every call redraws all rows.
        items.clear()
        items.addAll(permits)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PermitViewHolder(parent.inflate(R.layout.list_permit))

    override fun onBindViewHolder(holder: PermitViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
