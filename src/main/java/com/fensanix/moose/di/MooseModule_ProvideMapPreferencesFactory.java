/*
 * Supplies MapPreferences on demand: get() pulls a Context from the stored provider, passes it to
 * MooseModule.provideMapPreferences, and the static helper refuses a null result before returning
 * it.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.api.preference.MapPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvideMapPreferencesFactory implements Factory<MapPreferences> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvideMapPreferencesFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapPreferences get() {
    return provideMapPreferences(module, contextProvider.get());
  }

  /**
   * Does nothing beyond the constructor and checks no argument, so a null module or provider only
   * fails later, when get() runs.
   */
  public static MooseModule_ProvideMapPreferencesFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvideMapPreferencesFactory(module, contextProvider);
  }

  public static MapPreferences provideMapPreferences(MooseModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapPreferences(context));
  }
}
