/*
 * Feature-scoped Dagger subcomponent that injects the services activity and its two fragments, the
 * list and the network change detail.
 */
package com.fensanix.features.services.di

import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.fragment.NetworkChangeDetailFragment
import com.fensanix.features.services.ui.fragment.ServicesFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent
interface ServicesComponent {

    fun inject(fragment: ServicesFragment)
    fun inject(fragment: NetworkChangeDetailFragment)

    fun inject(activity: ServicesActivity)
}
