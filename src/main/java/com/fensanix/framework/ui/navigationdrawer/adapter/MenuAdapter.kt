/*
 * Supplies navigation drawer rows to a RecyclerView from the menuItems map, sorting a copy by each
 * item's order on every access. Each item brings its own view type, a viewProvider that builds the
 * row and a viewRenderer that binds it, so the adapter only maps positions to sorted items and
 * passes itself to the renderer.
 */
package com.fensanix.framework.ui.navigationdrawer.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem

class MenuAdapter(val activity: NavigationDrawerBaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface NavigationDrawerListener {
        fun closeDrawer()
    }

    var menuItems: Map<Int, MenuItem> = hashMapOf()

    // Menu items sorted by their order value
    private val _menuItems: Map<Int, MenuItem>
        get() = menuItems.toList().sortedBy { it.second.order }.toMap()
    var listener: NavigationDrawerListener? = null

    override fun getItemViewType(position: Int): Int {
        return if (_menuItems.isEmpty()) 0 else _menuItems.toList()[position].second.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row view for a type is built by the first sorted item of that type, and a type with
        // no matching item throws.
        return object : RecyclerView.ViewHolder(
            _menuItems.toList().firstOrNull { it.second.type == viewType }?.second?.viewProvider?.invoke(
                parent
            ) ?: throw IllegalStateException()
        ) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        _menuItems.toList()[position].second.viewRenderer.invoke(_menuItems.toList()[position].second, this, holder.itemView)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }
}
