/*
 * Dagger factory for the favourites SharedPreferences: each get takes the current Context from
 * contextProvider and passes it to MooseModule.providesFavouriteSharedPreferences. Component code
 * can skip the factory and call the static method with a module and a context directly.
 */
package com.fensanix.moose.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesFavouriteSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesFavouriteSharedPreferencesFactory(MooseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesFavouriteSharedPreferences(module, contextProvider.get());
  }

  public static MooseModule_ProvidesFavouriteSharedPreferencesFactory create(MooseModule module, Provider<Context> contextProvider) {
    return new MooseModule_ProvidesFavouriteSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesFavouriteSharedPreferences(MooseModule instance, Context context) {
    // A null from the module becomes a NullPointerException here rather than reaching whoever
    // injects the preferences.
    return Preconditions.checkNotNullFromProvides(instance.providesFavouriteSharedPreferences(context));
  }
}
