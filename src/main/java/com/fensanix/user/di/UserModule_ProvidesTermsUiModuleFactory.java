/*
 * Supplies a TermsUiModule that UserModule builds from a Context. create or the constructor stores
 * the module and provider, and get() resolves the Context and calls the static method.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.features.terms.di.TermsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesTermsUiModuleFactory implements Factory<TermsUiModule> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvidesTermsUiModuleFactory(UserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TermsUiModule get() {
    return providesTermsUiModule(module, contextProvider.get());
  }

  public static UserModule_ProvidesTermsUiModuleFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new UserModule_ProvidesTermsUiModuleFactory(module, contextProvider);
  }

  public static TermsUiModule providesTermsUiModule(UserModule instance, Context context) {
    // Turns a null module result into an immediate NullPointerException rather than a later
    // failure where the value is used.
    return Preconditions.checkNotNullFromProvides(instance.providesTermsUiModule(context));
  }
}
