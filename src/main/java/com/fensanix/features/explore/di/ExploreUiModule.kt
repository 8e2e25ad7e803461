/*
 * Registers the explore screen as a feature: entryClass is ExploreActivity, navigationItem turns
 * it into a navigation drawer entry, and createStopsIntent opens that activity.
 */
package com.fensanix.features.explore.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str
import com.fensanix.moose.R

/**
 * The map of stops and buses.
 */
class ExploreUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = ExploreActivity::class.java

    /**
     * The title is looked up through str on each call, and order 25 ranks this entry against the
     * items of other features.
     */
    override fun navigationItem(): MenuItem = FeatureMenuItem(
        order = 25,
        id = R.id.menu_explore,
        title = str(R.string.explore_title),
        iconRes = R.drawable.ic_search_location,
        entryClass = entryClass
    )

    /**
     * Builds a bare explicit intent with no extras or flags, and callers add any they need.
     */
    fun createStopsIntent(context: Context): Intent = Intent(context, entryClass)
}
