/*
 * Dagger subcomponent that injects the verification activities and fragments, using the bindings
 * from VerificationModule. Each inject overload fills the injected members of one screen type.
 */
package com.fensanix.features.verification.di

import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.features.verification.ui.activity.VerificationLocationsActivity
import com.fensanix.features.verification.ui.fragment.VerificationListFragment
import com.fensanix.features.verification.ui.fragment.VerificationProcessFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * FeatureScope ties scoped bindings to one instance of this subcomponent, so they live exactly as
 * long as it does.
 */
@FeatureScope
@Subcomponent(
    modules = [
        VerificationModule::class,
    ]
)
interface VerificationComponent {
    fun inject(activity: VerificationActivity)
    fun inject(activity: VerificationLocationsActivity)
    fun inject(fragment: VerificationListFragment)
    fun inject(fragment: VerificationProcessFragment)
}
