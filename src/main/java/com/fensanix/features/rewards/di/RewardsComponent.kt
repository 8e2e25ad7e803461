/*
 * Dagger subcomponent in FeatureScope that builds from RewardsModule and injects RewardsActivity's
 * fields.
 */
package com.fensanix.features.rewards.di

import com.fensanix.features.rewards.ui.activity.RewardsActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [RewardsModule::class])
interface RewardsComponent {
    fun inject(activity: RewardsActivity)
}
