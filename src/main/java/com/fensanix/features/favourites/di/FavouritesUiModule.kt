/*
 * Registers the favourites feature with the UI framework by naming FavouritesActivity as the
 * screen to launch and supplying the navigation drawer entry that opens it.
 */
package com.fensanix.features.favourites.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.favourites.ui.activity.FavouritesActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str
import com.fensanix.moose.R

open class FavouritesUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = FavouritesActivity::class.java

    /**
     * The drawer entry reuses entryClass, so choosing it opens FavouritesActivity; its order is
     * fixed at 20.
     */
    override fun navigationItem(): MenuItem = FeatureMenuItem(
        order = 20,
        id = R.id.menu_favourites,
        title = str(R.string.fav_stops_title),
        iconRes = R.drawable.ic_nav_favourites,
        entryClass = entryClass
    )
}
