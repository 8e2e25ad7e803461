/*
 * Builds a new NotificationPreferences from the provider's Context each time get() is called.
 * newInstance lets callers build one from a Context they already hold.
 */
package com.fensanix.features.notifications.api.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NotificationPreferences from an injected Context. This factory does no scoping itself.
 */
public final class NotificationPreferences_Factory implements Factory<NotificationPreferences> {
  private final Provider<Context> contextProvider;

  public NotificationPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPreferences get() {
    // Reads the Context when get() is called, not at construction, so the provider only has to be
    // ready by the first get().
    return newInstance(contextProvider.get());
  }

  public static NotificationPreferences_Factory create(Provider<Context> contextProvider) {
    return new NotificationPreferences_Factory(contextProvider);
  }

  public static NotificationPreferences newInstance(Context context) {
    return new NotificationPreferences(context);
  }
}
