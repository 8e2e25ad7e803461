/*
 * Registers LiveBusesActivity as this feature's entry screen and builds the intent that opens it
 * on one stop.
 */
package com.fensanix.features.livebuses.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.livebuses.ui.activity.LiveBusesActivity
import com.fensanix.framework.di.UiModule

class LiveBusesUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = LiveBusesActivity::class.java

    /**
     * Opens the live map on the given stop; autoStartLiveLocations starts tracking its buses at
     * once, otherwise the map shows the stop's destinations.
     */
    fun createTrackingIntent(
        context: Context,
        initialStopReference: String,
        autoStartLiveLocations: Boolean = false,
    ): Intent = Intent(context, entryClass).apply {
        // The stop reference travels as EXTRA_STOP_HREF and the live flag as EXTRA_IS_LIVE, which
        // is false unless the caller passes true.
        putExtra(LiveBusesActivity.EXTRA_STOP_HREF, initialStopReference)
        putExtra(LiveBusesActivity.EXTRA_IS_LIVE, autoStartLiveLocations)
    }
}
