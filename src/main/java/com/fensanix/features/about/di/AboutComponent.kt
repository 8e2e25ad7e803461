/*
 * Dagger subcomponent in FeatureScope that uses AboutModule bindings to inject members into
 * AboutActivity.
 */
package com.fensanix.features.about.di

import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [AboutModule::class])
interface AboutComponent {
    fun inject(activity: AboutActivity)
}
