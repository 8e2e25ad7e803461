/*
 * Registers the About screen as a UI module that opens AboutActivity and adds an item to the
 * navigation drawer. The module's own order of 70 is separate from the drawer item's order of 999.
 * When the module is torn down, it passes the app component's current about items to the
 * application.
 */
package com.fensanix.features.about.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.R
import com.fensanix.di.appComponent
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str

class AboutUiModule(context: Context) : UiModule(context) {

    override var order = 70

    override val entryClass: Class<out AppCompatActivity> = AboutActivity::class.java

    /**
     * The highlight is a lambda, so FrameworkConstants.highlightMenuIcon is read each time it is
     * called, not once when the item is built.
     */
    override fun navigationItem(): MenuItem = FeatureMenuItem(
        order = 999,
        id = R.id.menu_settings,
        title = str(R.string.settings_title),
        iconRes = R.drawable.ic_nav_about,
        entryClass = entryClass,
        highlight = { FrameworkConstants.highlightMenuIcon }
    )

    /**
     * The safe cast makes this a no-op when the context is not a BaseFrameworkApplication.
     */
    override fun tearDown() {
        (context as? BaseFrameworkApplication)?.setupAboutItems(context.appComponent().aboutItems())
    }
}
