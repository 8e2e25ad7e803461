/*
 * Dagger subcomponent that fills the @Inject fields of the explore screen's overlays, network
 * banner, modal windows and activity from ExploreModule's bindings. Each inject overload writes
 * into an instance that already exists, such as the banners that ExploreModule builds with plain
 * constructors. @FeatureScope gives each scoped binding one instance per component, so everything
 * injected through the same component shares it. exploreComponent keeps one such component per
 * MooseComponent.
 */
package com.fensanix.features.explore.di

import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.features.explore.ui.banners.NetworkAlertBanner
import com.fensanix.features.explore.ui.info.BikeModalWindowFragment
import com.fensanix.features.explore.ui.info.SearchResultsWindowFragment
import com.fensanix.features.explore.ui.info.StationModalWindowFragment
import com.fensanix.features.explore.ui.info.StopModalWindowFragment
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment
import com.fensanix.features.explore.ui.overlays.BikeShareMapOverlay
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.explore.ui.overlays.SearchMapOverlay
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay
import com.fensanix.features.explore.ui.overlays.StopsOverviewMapOverlay
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [ExploreModule::class])
interface ExploreComponent {

    fun inject(overlay: StopsMapOverlay)
    fun inject(overlay: StopsOverviewMapOverlay)
    fun inject(overlay: LiveVehiclesMapOverlay)
    fun inject(overlay: BikeShareMapOverlay)
    fun inject(banner: NetworkAlertBanner)
    fun inject(overlay: SearchMapOverlay)

    fun inject(fragment: StopModalWindowFragment)
    fun inject(fragment: BikeModalWindowFragment)
    fun inject(fragment: StationModalWindowFragment)
    fun inject(fragment: VehicleModalWindowFragment)
    fun inject(fragment: SearchResultsWindowFragment)

    fun inject(activity: ExploreActivity)

    @Subcomponent.Builder
    interface Builder {
        // This call may be skipped: ExploreModule has a no-argument constructor, so Dagger then
        // creates a default module itself.
        fun exploreModule(exploreModule: ExploreModule): Builder

        fun build(): ExploreComponent
    }
}
