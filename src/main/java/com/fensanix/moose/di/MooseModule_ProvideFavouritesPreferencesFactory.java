/*
 * Dagger factory for FavouritesPreference: each get first pulls SharedPreferences from
 * prefsProvider, then hands them to MooseModule.provideFavouritesPreferences. The static create
 * and provide methods let generated component code either build the factory or call the module
 * without it.
 */
package com.fensanix.moose.di;

import android.content.SharedPreferences;

import com.fensanix.features.favourites.api.preferences.FavouritesPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvideFavouritesPreferencesFactory implements Factory<FavouritesPreference> {
  private final MooseModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public MooseModule_ProvideFavouritesPreferencesFactory(MooseModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FavouritesPreference get() {
    return provideFavouritesPreferences(module, prefsProvider.get());
  }

  public static MooseModule_ProvideFavouritesPreferencesFactory create(MooseModule module, Provider<SharedPreferences> prefsProvider) {
    return new MooseModule_ProvideFavouritesPreferencesFactory(module, prefsProvider);
  }

  public static FavouritesPreference provideFavouritesPreferences(MooseModule instance, SharedPreferences prefs) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, since
    // the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideFavouritesPreferences(prefs));
  }
}
