/*
 * Dagger subcomponent that fills the @Inject fields of the attractions list, the events list and
 * the translation screen. Bindings marked FeatureScope live as long as one instance of it.
 */
package com.fensanix.features.attractions.di

import com.fensanix.features.attractions.ui.activity.TranslationViewActivity
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment
import com.fensanix.features.attractions.ui.fragment.EventsListFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent
interface AttractionsComponent {
    fun inject(fragment: AttractionsListFragment)
    fun inject(fragment: EventsListFragment)
    fun inject(activity: TranslationViewActivity)
}
