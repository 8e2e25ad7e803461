/*
 * Builds HeartbeatRepository for Dagger from three providers: its preferences, the config
 * component and a coroutine scope marked SharedAppScope. get calls each provider once, in
 * constructor order. newInstance passes the three values straight to the constructor and can also
 * be called directly with values already in hand.
 */
package com.fensanix.api.repository;

import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.config.di.ConfigComponent;
import com.fensanix.framework.di.SharedAppScope;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HeartbeatRepository_Factory implements Factory<HeartbeatRepository> {
  private final Provider<HeartbeatPreferences> prefsProvider;

  private final Provider<ConfigComponent> configProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public HeartbeatRepository_Factory(Provider<HeartbeatPreferences> prefsProvider,
      Provider<ConfigComponent> configProvider, Provider<CoroutineScope> appScopeProvider) {
    this.prefsProvider = prefsProvider;
    this.configProvider = configProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public HeartbeatRepository get() {
    // Providers are read on every get, so each repository receives the values they return at that
    // moment.
    return newInstance(prefsProvider.get(), configProvider.get(), appScopeProvider.get());
  }

  public static HeartbeatRepository_Factory create(Provider<HeartbeatPreferences> prefsProvider,
      Provider<ConfigComponent> configProvider, Provider<CoroutineScope> appScopeProvider) {
    return new HeartbeatRepository_Factory(prefsProvider, configProvider, appScopeProvider);
  }

  public static HeartbeatRepository newInstance(HeartbeatPreferences prefs, ConfigComponent config,
      @SharedAppScope CoroutineScope appScope) {
    return new HeartbeatRepository(prefs, config, appScope);
  }
}
