/*
 * Builds PromptPreferences from a Context: get() asks the context provider for a Context on each
 * call and routes it through the static providePromptPreferences, which calls the module and
 * rejects null.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.api.preference.PromptPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidePromptPreferencesFactory implements Factory<PromptPreferences> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidePromptPreferencesFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PromptPreferences get() {
    // This class keeps no result, so every call reaches the module method again with a freshly
    // requested Context.
    return providePromptPreferences(module, contextProvider.get());
  }

  public static MooseModule_ProvidePromptPreferencesFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidePromptPreferencesFactory(module, contextProvider);
  }

  public static PromptPreferences providePromptPreferences(MooseModule instance,
      Context context) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // whoever injects PromptPreferences.
    return Preconditions.checkNotNullFromProvides(instance.providePromptPreferences(context));
  }
}
