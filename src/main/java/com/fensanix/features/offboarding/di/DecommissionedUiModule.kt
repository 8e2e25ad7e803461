/*
 * Points at DecommissionedActivity and reports itself displayable only when the feature map from
 * app config has the decommissioned key set to true.
 */
package com.fensanix.features.offboarding.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.di.appComponent
import com.fensanix.features.offboarding.ui.activity.DecommissionedActivity
import com.fensanix.framework.di.UiModule

/**
 * Takes over the start of the app once config marks it decommissioned; otherwise it stays out of
 * the way.
 */
open class DecommissionedUiModule(context: Context) : UiModule(context) {

    /**
     * Ahead of every other module, so the decommissioned screen is the one the app opens on.
     */
    override var order: Int = Int.MIN_VALUE

    override val entryClass: Class<out AppCompatActivity>? = DecommissionedActivity::class.java

    /**
     * A missing key, or any value other than true, fails the comparison, so by default the module
     * is not displayed.
     */
    override fun shouldDisplay(): Boolean =
        appComponent(context).config().features()[ConfigFeatureKey.decommissioned] == true
}
