/*
 * Dagger subcomponent, scoped per feature, that installs UpdateModule and injects into
 * ReleasesActivity.
 */
package com.fensanix.features.update.di

import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [(UpdateModule::class)])
interface UpdateComponent {

    fun inject(activity: ReleasesActivity)
}
