/*
 * Empty Dagger module installed by FavouritesComponent; it contributes no bindings.
 */
package com.fensanix.features.favourites.di

import dagger.Module

@Module
class FavouritesModule
