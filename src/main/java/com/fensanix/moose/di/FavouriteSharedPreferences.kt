/*
 * Runtime-retained Dagger qualifier for telling apart bindings of the same type.
 */
package com.fensanix.moose.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FavouriteSharedPreferences
