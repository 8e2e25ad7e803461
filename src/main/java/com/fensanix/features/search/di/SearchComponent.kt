/*
 * Dagger subcomponent, scoped to FeatureScope and built from SearchModule, that fills the injected
 * fields of the search activity and its two fragments.
 */
package com.fensanix.features.search.di

import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.features.search.ui.fragment.LinesListFragment
import com.fensanix.features.search.ui.fragment.SearchResultsFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(
    modules = [SearchModule::class]
)
interface SearchComponent {

    fun inject(search: SearchActivity)

    fun inject(search: LinesListFragment)

    fun inject(search: SearchResultsFragment)

}
