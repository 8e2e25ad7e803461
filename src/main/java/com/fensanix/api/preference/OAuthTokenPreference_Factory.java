/*
 * Supplies OAuthTokenPreference objects that wrap a SharedPreferences instance. get() reads the
 * preferences provider and builds a new wrapper through newInstance each time, so callers that
 * need one shared wrapper must cache the result, for example behind a scoped provider.
 */
package com.fensanix.api.preference;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OAuthTokenPreference_Factory implements Factory<OAuthTokenPreference> {
  private final Provider<SharedPreferences> prefsProvider;

  public OAuthTokenPreference_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public OAuthTokenPreference get() {
    return newInstance(prefsProvider.get());
  }

  public static OAuthTokenPreference_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new OAuthTokenPreference_Factory(prefsProvider);
  }

  public static OAuthTokenPreference newInstance(SharedPreferences prefs) {
    return new OAuthTokenPreference(prefs);
  }
}
