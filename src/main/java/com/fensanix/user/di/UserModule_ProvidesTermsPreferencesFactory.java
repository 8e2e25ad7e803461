/*
 * Supplies a TermsPreference from a Context through UserModule. get() fetches the Context and
 * delegates to the static method, which callers can also use directly when they already hold a
 * module and a Context.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.features.terms.api.preference.TermsPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesTermsPreferencesFactory implements Factory<TermsPreference> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvidesTermsPreferencesFactory(UserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TermsPreference get() {
    // No result is stored, so repeated get() calls each run the module method.
    return providesTermsPreferences(module, contextProvider.get());
  }

  public static UserModule_ProvidesTermsPreferencesFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new UserModule_ProvidesTermsPreferencesFactory(module, contextProvider);
  }

  public static TermsPreference providesTermsPreferences(UserModule instance, Context context) {
    // Fails fast with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesTermsPreferences(context));
  }
}
