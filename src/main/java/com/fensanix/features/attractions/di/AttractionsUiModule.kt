/*
 * Registers the what's on feature with the app shell. WhatsOnActivity is its entry screen, and the
 * drawer item built here opens that same class through entryClass.
 */
package com.fensanix.features.attractions.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.events.R
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str

class AttractionsUiModule(context: Context) : UiModule(context) {

    /**
     * Declared once and reused by navigationItem, so the entry screen and the drawer target cannot
     * drift apart.
     */
    override val entryClass: Class<out AppCompatActivity> = WhatsOnActivity::class.java

    /**
     * Sits just ahead of Rewards in the drawer.
     */
    override fun navigationItem(): MenuItem = FeatureMenuItem(
        order = 65,
        id = R.id.menu_whats_on,
        title = str(R.string.events_and_attractions_title),
        iconRes = R.drawable.ic_nav_whats_on,
        entryClass = entryClass
    )
}
