/*
 * Builds the navigation drawer items: a header always comes first, and a permission prompt item
 * may follow it.
 */
package com.fensanix.di

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.features.menu.ui.view.PermissionMenuItem
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.HeaderItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.moose.di.mooseComponent

import javax.inject.Inject

class AppUiModule @Inject constructor(
    context: Context
) : UiModule(context) {
    override fun navigationItems(): List<MenuItem> {
        val items = mutableListOf<MenuItem>(HeaderItem())

        // The prompt is only considered when the moose flag is exactly true; a missing key counts
        // as off.
        if (appComponent(this).config().modules()[ConfigModuleKey.moose] == true) {
            val preferences = mooseComponent(context).promptPreferences()

            // The item is added only when fine location is not granted and the explore GPS tooltip
            // flag is false, so it is skipped while that flag is set.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && !preferences.shouldShowExploreGpsTooltip) {
                items.add(PermissionMenuItem())
            }
        }

        return items
    }
}
