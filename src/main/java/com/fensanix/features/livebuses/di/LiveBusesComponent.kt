/*
 * A feature-scoped subcomponent, built on LiveBusesModule, that fills the injected fields of the
 * live buses activity and the stop overlay.
 */
package com.fensanix.features.livebuses.di

import com.fensanix.features.livebuses.ui.activity.LiveBusesActivity
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [LiveBusesModule::class])
interface LiveBusesComponent {

    fun inject(activity: LiveBusesActivity)

    fun inject(overlay: StopBusesMapOverlay)
}
