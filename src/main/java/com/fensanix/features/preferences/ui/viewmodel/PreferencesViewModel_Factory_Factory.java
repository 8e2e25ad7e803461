/*
 * Supplies PreferencesViewModel.Factory objects, each built from a Context. get() reads the
 * Context provider again and constructs a new Factory every time. create only wraps a provider,
 * while newInstance builds from a Context already at hand.
 */
package com.fensanix.features.preferences.ui.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesViewModel_Factory_Factory implements Factory<PreferencesViewModel.Factory> {
  private final Provider<Context> contextProvider;

  public PreferencesViewModel_Factory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesViewModel.Factory get() {
    return newInstance(contextProvider.get());
  }

  public static PreferencesViewModel_Factory_Factory create(Provider<Context> contextProvider) {
    return new PreferencesViewModel_Factory_Factory(contextProvider);
  }

  public static PreferencesViewModel.Factory newInstance(Context context) {
    return new PreferencesViewModel.Factory(context);
  }
}
