/*
 * Dagger subcomponent in FeatureScope that injects SubscriptionsActivity and ManageFragment using
 * SubscriptionsModule.
 */
package com.fensanix.features.subscriptions.di

import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity
import com.fensanix.features.subscriptions.ui.fragment.ManageFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [SubscriptionsModule::class])
interface SubscriptionsComponent {
    /**
     * SubscriptionsActivity's injector calls this on the subcomponent it gets from
     * puffinComponent.
     */
    fun inject(activity: SubscriptionsActivity)
    fun inject(fragment: ManageFragment)
}
