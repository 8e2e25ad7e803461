/*
 * Sets up the parent decoration as a vertical divider drawn with the top-shadow drawable, with a
 * predicate on position, holder and adapter picking which items get it.
 */
package com.fensanix.framework.view.divider

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.R

open class BottomShadowDivider(context: Context, showDivider: (Int, RecyclerView.ViewHolder, RecyclerView.Adapter<RecyclerView.ViewHolder>) -> Boolean) : SomeDividerItemDecoration(
    context,
    DividerItemDecoration.VERTICAL,
    R.drawable.list_shadow_top_separator,
    true,
    showDivider
){

    // By default only the last item gets the divider
    constructor(context: Context) : this(context,{
        // With 5 items, only position 4 passes.
        i, holder, adapter -> i == adapter.itemCount - 1
    })

}
