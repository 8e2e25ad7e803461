/*
 * Presents several sub-lists as one flat RecyclerView list, with positions counted across the
 * sub-lists in their order. Subclasses supply lists, and notifyListSetChanged copies it into
 * _lists, which every lookup reads; that call must follow each change to lists before new data
 * shows. Each lookup walks _lists with a running offset to map a flat position to its sub-list.
 */
package com.fensanix.framework.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class MultiListRecyclerAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    /**
     * Snapshot of lists; changes to lists stay unseen until notifyListSetChanged refreshes it.
     */
    protected val _lists = arrayListOf<ArrayList<*>>()

    abstract val lists: ArrayList<ArrayList<*>>

    fun notifyListSetChanged() {
        _lists.clear()
        _lists.addAll(lists)
        notifyDataSetChanged()
    }

    // Position of the item inside the sub-list that contains it
    fun getRealItemPosition(position:Int): Int{
        var count = 0
        _lists.forEachIndexed { _, list ->
            if (!list.isEmpty()) {
                val nextCount = count + list.count()
                // With sub-list sizes 2 and 3, position 3 leaves the offset at 2 after the first
                // list and returns 1.
                if (position - count < list.count() && position - count >= 0) {
                    return position - count
                } else
                    count = nextCount
            }
        }

        throw IllegalAccessError("Item position could not be satisfied")
    }

    fun getItem(position:Int) : Any?{
        var count = 0
        _lists.forEachIndexed { _, list ->
            val nextCount = count + list.count()
            if(position - count < list.count() && position - count >=0){
                return list[position - count]
            } else
                count = nextCount
        }

        throw IllegalAccessError("Item position could not be satisfied")
    }

    // The view type is the index of the sub-list holding the item
    override fun getItemViewType(position: Int): Int {
        var count = 0
        _lists.forEachIndexed { index, list ->
            if (!list.isEmpty()) {
                count += list.count()
                // With sizes 2, 0 and 3, position 2 skips the empty list and gives view type 2.
                if (position < count) {
                    return index
                }
            }
        }
        return super.getItemViewType(position)
    }

    open override fun getItemCount(): Int {
        var count = 0
        _lists.forEach {count+=it.count()}
        return count
    }


    override fun onBindViewHolder(holder: T, position: Int) {

    }

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T

}
