/*
 * Builds ReleaseRepository for Dagger from four providers, one per constructor argument. get pulls
 * a value from each provider and passes them, in constructor order, to newInstance. create and
 * newInstance are the static entry points used to wire or construct it.
 */
package com.fensanix.features.whatsnew.api.helper;

import com.fensanix.config.di.ConfigComponent;
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReleaseRepository_Factory implements Factory<ReleaseRepository> {
  private final Provider<ReleaseApiService> releaseApiServiceProvider;

  private final Provider<WhatsNewPreferences> preferencesProvider;

  private final Provider<ConfigComponent> configProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public ReleaseRepository_Factory(Provider<ReleaseApiService> releaseApiServiceProvider,
      Provider<WhatsNewPreferences> preferencesProvider, Provider<ConfigComponent> configProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.releaseApiServiceProvider = releaseApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public ReleaseRepository get() {
    // Every call asks each provider again and constructs a new ReleaseRepository. Keeping one
    // instance for the Singleton scope is up to whatever holds this factory.
    return newInstance(releaseApiServiceProvider.get(), preferencesProvider.get(), configProvider.get(), appScopeProvider.get());
  }

  public static ReleaseRepository_Factory create(
      Provider<ReleaseApiService> releaseApiServiceProvider,
      Provider<WhatsNewPreferences> preferencesProvider, Provider<ConfigComponent> configProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new ReleaseRepository_Factory(releaseApiServiceProvider, preferencesProvider, configProvider, appScopeProvider);
  }

  public static ReleaseRepository newInstance(ReleaseApiService releaseApiService,
      WhatsNewPreferences preferences, ConfigComponent config, CoroutineScope appScope) {
    return new ReleaseRepository(releaseApiService, preferences, config, appScope);
  }
}
