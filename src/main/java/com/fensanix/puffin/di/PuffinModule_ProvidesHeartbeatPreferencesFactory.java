/*
 * Supplies HeartbeatPreferences: get takes a Context from its Provider and asks the stored
 * PuffinModule for the preferences object, which checkNotNullFromProvides then guards against
 * null.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.api.preference.HeartbeatPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesHeartbeatPreferencesFactory implements Factory<HeartbeatPreferences> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  public PuffinModule_ProvidesHeartbeatPreferencesFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeartbeatPreferences get() {
    // Resolves the Context on each call, with no caching in this class.
    return providesHeartbeatPreferences(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesHeartbeatPreferencesFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesHeartbeatPreferencesFactory(module, contextProvider);
  }

  /**
   * Dereferences instance, so a null module throws NullPointerException before the module method
   * is ever reached.
   */
  public static HeartbeatPreferences providesHeartbeatPreferences(PuffinModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesHeartbeatPreferences(context));
  }
}
