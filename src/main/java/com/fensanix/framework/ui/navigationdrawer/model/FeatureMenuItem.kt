/*
 * Extends MenuItem with the data a feature entry needs. Its row view is ListNavigationItemBinding,
 * inflated against the parent without attaching. The renderer, featureRenderer unless another is
 * passed, fills that view from these properties. highlight is a function, so it is evaluated each
 * time it is called. getIconTintColor resolves iconTint against the context's theme and returns
 * null for -1.
 */
package com.fensanix.framework.ui.navigationdrawer.model

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.fensanix.framework.databinding.ListNavigationItemBinding
import com.fensanix.framework.ui.navigationdrawer.adapter.MenuAdapter
import com.fensanix.framework.util.resolveColor

/**
 * A navigation drawer entry that opens a feature's activity ([entryClass], with [defaultArgs] as
 * extras). [iconTint] and [extraIconTint] are theme attributes; -1 leaves a drawable untinted or
 * absent.
 */
open class FeatureMenuItem(
    order: Int = 0,
    id: Int = -1,
    val title: String = "",
    @DrawableRes val iconRes: Int = -1,
    @AttrRes val iconTint: Int = -1,
    entryClass: Class<out Activity>? = null,
    val defaultArgs: Bundle? = null,
    val highlight: () -> Boolean = { false },
    @DrawableRes val background: Int = -1,
    @DrawableRes val extraIconRes: Int = -1,
    @AttrRes val extraIconTint: Int = -1,
    val extraIconDescription: String? = null,
    viewRenderer: (menuItem: MenuItem, adapter: MenuAdapter, view: View) -> Unit = featureRenderer
) : MenuItem(
    order = order,
    itemId = id,
    viewProvider = { ListNavigationItemBinding.inflate(LayoutInflater.from(it.context), it, false).root },
    viewRenderer = viewRenderer
) {
    // Exposes the constructor's entryClass under the property name activity.
    val activity: Class<out Activity>? = entryClass

    /** The resolved icon tint, or null when the icon keeps its own colours. */
    fun getIconTintColor(context: Context): Int? =
        iconTint.takeIf { it != -1 }?.resolveColor(context)
}
