/*
 * Dagger subcomponent scoped with FeatureScope that fills the injected fields of the disruption
 * detail and list fragments.
 */
package com.fensanix.features.disruptions.di

import com.fensanix.features.disruptions.ui.fragment.DisruptionDetailFragment
import com.fensanix.features.disruptions.ui.fragment.DisruptionsListFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent
interface DisruptionsComponent {

    fun inject(fragment: DisruptionDetailFragment)

    fun inject(fragment: DisruptionsListFragment)
}
