/*
 * Supplies a NotificationsUiModule from two dependencies, a Context and a
 * NotificationPreferencesProvider, each held behind its own Provider and resolved only when get
 * runs, then passed together to the PuffinModule method through a static null-checking helper.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.notifications.di.NotificationsUiModule;
import com.fensanix.features.notifications.di.provider.NotificationPreferencesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PuffinModule_ProvidesNotificationsUiModuleFactory implements Factory<NotificationsUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  /**
   * Calling get on this field yields a NotificationPreferencesProvider instance, which is passed
   * on whole to the module.
   */
  private final Provider<NotificationPreferencesProvider> preferencesProvider;

  public PuffinModule_ProvidesNotificationsUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider,
      Provider<NotificationPreferencesProvider> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NotificationsUiModule get() {
    // Java evaluates arguments left to right, so the Context is resolved before the preferences
    // provider; if the first lookup throws, the second is never made.
    return providesNotificationsUiModule(module, contextProvider.get(), preferencesProvider.get());
  }

  public static PuffinModule_ProvidesNotificationsUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider,
      Provider<NotificationPreferencesProvider> preferencesProvider) {
    return new PuffinModule_ProvidesNotificationsUiModuleFactory(module, contextProvider, preferencesProvider);
  }

  public static NotificationsUiModule providesNotificationsUiModule(PuffinModule instance,
      Context context, NotificationPreferencesProvider preferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationsUiModule(context, preferences));
  }
}
