/*
 * A feature row that runs the shared feature rendering, then replaces the row's click listener so
 * a tap opens the URL from link.
 */
package com.fensanix.framework.ui.navigationdrawer.model

import com.fensanix.framework.databinding.ListNavigationItemBinding
import com.fensanix.framework.util.openUrl

open class LinkItem(val link: () -> String = { "" }) : FeatureMenuItem(
    viewRenderer = { menuItem, adapter, view ->
    featureRenderer.invoke(menuItem, adapter, view)

    val binding = ListNavigationItemBinding.bind(view)

    binding.root.setOnClickListener {
        (menuItem as LinkItem).link.invoke().openUrl(it.context, false)
    }
})
