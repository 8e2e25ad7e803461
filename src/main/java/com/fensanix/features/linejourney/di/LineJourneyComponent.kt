/*
 * Dagger subcomponent for the line journey feature; it injects the feature's activity and map
 * fragment from LineJourneyModule.
 */
package com.fensanix.features.linejourney.di

import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity
import com.fensanix.features.linejourney.ui.fragment.LineJourneyMapFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * FeatureScope bindings from LineJourneyModule are created once per component instance.
 */
@FeatureScope
@Subcomponent(modules = [LineJourneyModule::class])
interface LineJourneyComponent {

    fun inject(fragment: LineJourneyMapFragment)

    fun inject(activity: LineJourneyActivity)
}
