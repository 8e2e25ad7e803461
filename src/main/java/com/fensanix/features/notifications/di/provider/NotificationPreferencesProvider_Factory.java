/*
 * Builds NotificationPreferencesProvider around whatever NotificationPreferences its provider
 * returns. Whether several wrappers share one preferences object depends on how that binding is
 * scoped.
 */
package com.fensanix.features.notifications.di.provider;

import com.fensanix.features.notifications.api.preferences.NotificationPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the notification preferences in a preference provider on each get().
 */
public final class NotificationPreferencesProvider_Factory implements Factory<NotificationPreferencesProvider> {
  private final Provider<NotificationPreferences> prefsProvider;

  public NotificationPreferencesProvider_Factory(Provider<NotificationPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NotificationPreferencesProvider get() {
    return newInstance(prefsProvider.get());
  }

  public static NotificationPreferencesProvider_Factory create(Provider<NotificationPreferences> prefsProvider) {
    return new NotificationPreferencesProvider_Factory(prefsProvider);
  }

  /**
   * Builds one directly for callers that already hold the preferences.
   */
  public static NotificationPreferencesProvider newInstance(NotificationPreferences prefs) {
    return new NotificationPreferencesProvider(prefs);
  }
}
