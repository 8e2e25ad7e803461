/*
 * Dagger subcomponent under FeatureScope that injects dependencies into a FavouritesFragment using
 * the bindings of FavouritesModule.
 */
package com.fensanix.features.favourites.di

import com.fensanix.features.favourites.ui.fragment.FavouritesFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(
    modules = [
        FavouritesModule::class
    ]
)
interface FavouritesComponent {

    fun inject(fragment: FavouritesFragment)
}
