/*
 * Registers the disruptions feature with the UI framework, with DisruptionsActivity as its entry
 * point and a FeatureMenuItem in the navigation drawer that opens it.
 */
package com.fensanix.features.disruptions.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str
import com.fensanix.moose.R
import javax.inject.Inject

class DisruptionsUiModule @Inject constructor(
        context: Context
) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = DisruptionsActivity::class.java

    /**
     * Builds a new item on each call with order 30, pointing at the same entryClass as the module,
     * so the menu and the module open the same activity.
     */
    override fun navigationItem(): MenuItem = FeatureMenuItem(
            order = 30,
            id = R.id.menu_disruptions,
            title = R.string.disruptions_title.str(),
            iconRes = R.drawable.ic_nav_planned_disruptions,
            entryClass = entryClass
    )
}
