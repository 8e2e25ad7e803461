/*
 * Dagger subcomponent in the feature scope, built from PermitsModule, that injects
 * PermitsActivity.
 */
package com.fensanix.features.permits.di

import com.fensanix.features.permits.ui.activity.PermitsActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [PermitsModule::class])
interface PermitsComponent {
    fun inject(activity: PermitsActivity)
}
