/*
 * A Dagger subcomponent, scoped to the feature, that fills the injected fields of the journey
 * planner activity and its five fragments. Each caller passes itself to the matching inject
 * overload.
 */
package com.fensanix.features.journeyplanner.di

import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.journeyplanner.ui.fragment.SearchFragment
import com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanFragment
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanListFragment
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanMapFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * Bindings marked FeatureScope are shared within one instance of this subcomponent.
 */
@FeatureScope
@Subcomponent
interface JourneyPlannerComponent {

    fun inject(fragment: SearchFragment)
    fun inject(fragment: SearchResultsFragment)
    fun inject(fragment: ViewPlanFragment)
    fun inject(fragment: ViewPlanListFragment)
    fun inject(fragment: ViewPlanMapFragment)

    fun inject(activity: JourneyPlannerActivity)
}
