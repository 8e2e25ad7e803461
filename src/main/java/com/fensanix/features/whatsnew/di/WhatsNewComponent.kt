/*
 * Dagger subcomponent in FeatureScope, built from WhatsNewModule, that injects the releases screen
 * and exposes the preferences object other code reads.
 */
package com.fensanix.features.whatsnew.di

import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [WhatsNewModule::class])
interface WhatsNewComponent {
    fun inject(activity: ReleasesActivity)
    fun preferences(): WhatsNewPreferences
}
