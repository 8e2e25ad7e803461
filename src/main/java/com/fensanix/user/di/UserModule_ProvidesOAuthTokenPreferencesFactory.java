/*
 * Supplies an OAuthTokenPreference to Dagger by resolving a Context from its provider and passing
 * it to UserModule, then rejecting a null result.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.api.preference.OAuthTokenPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesOAuthTokenPreferencesFactory implements Factory<OAuthTokenPreference> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvidesOAuthTokenPreferencesFactory(UserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OAuthTokenPreference get() {
    // The Context is fetched on every call and nothing is stored here, so each get() runs the
    // module method again.
    return providesOAuthTokenPreferences(module, contextProvider.get());
  }

  public static UserModule_ProvidesOAuthTokenPreferencesFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new UserModule_ProvidesOAuthTokenPreferencesFactory(module, contextProvider);
  }

  public static OAuthTokenPreference providesOAuthTokenPreferences(UserModule instance,
      Context context) {
    // Callers holding a module and a Context can use this directly; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOAuthTokenPreferences(context));
  }
}
