/*
 * Shows a list of vouchers, inflating a list_voucher row for each and handing the item at that
 * position to VoucherViewHolder.bind.
 */
package com.fensanix.features.vouchers.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.vouchers.api.Voucher
import com.fensanix.features.vouchers.ui.adapter.viewholder.VoucherViewHolder
import com.fensanix.puffin.R

class VoucherListAdapter : RecyclerView.Adapter<VoucherViewHolder>() {

    /**
     * The setter copies the given elements into the adapter's own list and then redraws every row,
     * so later changes to the caller's list are not seen.
     */
    var items = arrayListOf<Voucher>()
        set(value) {
            field.clear()
            field.addAll(value)
            this.notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.list_voucher, parent,
            false
        )
        return VoucherViewHolder(v)
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
