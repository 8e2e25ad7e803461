/*
 * Builds WhatsNewPreferences objects for Dagger. get() takes a Context from the provider and
 * passes it to the static newInstance, which calls the constructor; create only wraps the provider
 * and builds nothing yet.
 */
package com.fensanix.features.whatsnew.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatsNewPreferences_Factory implements Factory<WhatsNewPreferences> {
  private final Provider<Context> contextProvider;

  public WhatsNewPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WhatsNewPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static WhatsNewPreferences_Factory create(Provider<Context> contextProvider) {
    return new WhatsNewPreferences_Factory(contextProvider);
  }

  public static WhatsNewPreferences newInstance(Context context) {
    return new WhatsNewPreferences(context);
  }
}
