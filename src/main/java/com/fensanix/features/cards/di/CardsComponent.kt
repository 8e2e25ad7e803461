/*
 * Feature-scoped Dagger subcomponent that fills the injected fields of the card screen and its two
 * fragments.
 */
package com.fensanix.features.cards.di

import com.fensanix.features.cards.ui.activity.CardActivity
import com.fensanix.features.cards.ui.fragment.AddCardFragment
import com.fensanix.features.cards.ui.fragment.ManageCardListFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The activity and both fragments share one view-model factory per instance of this subcomponent.
 */
@FeatureScope
@Subcomponent
interface CardsComponent {
    /**
     * Each screen calls its matching overload from its injector before any injected field is read.
     */
    fun inject(activity: CardActivity)
    fun inject(fragment: ManageCardListFragment)
    fun inject(fragment: AddCardFragment)
}
