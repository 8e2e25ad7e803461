/*
 * Defines the base menu item, which holds sort order, id, view type and the two callbacks the
 * adapter uses to create and bind a row. It also defines the shared renderer for FeatureMenuItem
 * rows. featureRenderer fills the row from the item and marks it selected when the hosting
 * activity is the item's target. On click, it closes the drawer and then launches the target
 * activity, unless that activity is already showing.
 */
package com.fensanix.framework.ui.navigationdrawer.model

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.fensanix.framework.databinding.ListNavigationItemBinding
import com.fensanix.framework.ui.navigationdrawer.adapter.MenuAdapter
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.tracking.Tracker

open class MenuItem(
    var order: Int = 0,
    var itemId: Int = -1,
    var type: Int = 1,
    var static: Boolean = false,
    val viewProvider: (ViewGroup) -> View,
    val viewRenderer: (menuItem: MenuItem, adapter: MenuAdapter, view: View) -> Unit
)

internal val featureRenderer: (menuItem: MenuItem, adapter: MenuAdapter, view: View) -> Unit =
    { menuItem, adapter, view ->

        menuItem as FeatureMenuItem
        val binding = ListNavigationItemBinding.bind(view)

        view.isSelected = adapter.activity.javaClass == menuItem.activity

        menuItem.background.takeIf { it != -1 }?.let {
            view.setBackgroundResource(it)
        }

        view.id = menuItem.itemId

        binding.name.text = menuItem.title
        if (binding.name.textColors.isStateful) {
            binding.name.setTextColor(binding.name.textColors.defaultColor)
        }
        binding.icon.visibility = View.GONE
        if (menuItem.iconRes != -1) {
            binding.icon.visibility = View.VISIBLE
            val drawable =
                view.context.getDrawable(menuItem.iconRes, menuItem.getIconTintColor(view.context))
            binding.icon.setImageDrawable(drawable)
        }

        menuItem.highlight.invoke().let {
            binding.highlight.setVisible(it)
        }

        binding.extraIcon.visibility = View.GONE
        if (menuItem.extraIconRes != -1) {
            binding.extraIcon.visibility = View.VISIBLE
            val tint = menuItem.extraIconTint.resolveColor(view.context)
            val drawable =
                view.context.getDrawable(menuItem.extraIconRes, tint)
            binding.extraIcon.setImageDrawable(drawable)
            binding.extraIcon.contentDescription = menuItem.extraIconDescription
        }

        view.setOnClickListener {
            adapter.activity.closeDrawer()

            // Tapping the row of the current activity only closes the drawer, with no tracking and
            // no new activity.
            if (adapter.activity.javaClass == menuItem.activity) {
                return@setOnClickListener
            }

            Tracker.tappedNavigationItem(binding.root.context, menuItem.title)

            val intent = Intent(binding.root.context, menuItem.activity)
            menuItem.defaultArgs?.let {
                intent.putExtras(it)
            }

            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are removed rather than a copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            binding.root.context.startActivity(intent)
        }
    }
