/*
 * Feature-scoped Dagger subcomponent whose only job is filling the injected fields of
 * PreferencesActivity.
 */
package com.fensanix.features.preferences.di

import com.fensanix.features.preferences.ui.activity.PreferencesActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent
interface PreferencesComponent {
    fun inject(activity: PreferencesActivity)
}
