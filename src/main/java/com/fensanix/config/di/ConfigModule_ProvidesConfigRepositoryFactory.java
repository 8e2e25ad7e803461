/*
 * Supplies the ConfigRepository by giving ConfigModule.providesConfigRepository an API service, a
 * ConfigLoader and a CoroutineScope, each taken from its own provider. get() asks all three
 * providers on every call. Whether the repository is shared is therefore decided by the wrapper
 * around this factory; DaggerConfigComponent memoizes it with DoubleCheck.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigApiService;
import com.fensanix.config.api.ConfigLoader;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConfigModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final ConfigModule module;

  private final Provider<ConfigApiService> apiProvider;

  private final Provider<ConfigLoader> loaderProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ConfigModule_ProvidesConfigRepositoryFactory(ConfigModule module,
      Provider<ConfigApiService> apiProvider, Provider<ConfigLoader> loaderProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.loaderProvider = loaderProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ConfigRepository get() {
    // The API service provider is asked first. In the component, its first use also builds
    // Retrofit and the HTTP client behind it.
    return providesConfigRepository(module, apiProvider.get(), loaderProvider.get(), scopeProvider.get());
  }

  public static ConfigModule_ProvidesConfigRepositoryFactory create(ConfigModule module,
      Provider<ConfigApiService> apiProvider, Provider<ConfigLoader> loaderProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ConfigModule_ProvidesConfigRepositoryFactory(module, apiProvider, loaderProvider, scopeProvider);
  }

  public static ConfigRepository providesConfigRepository(ConfigModule instance, ConfigApiService api,
      ConfigLoader loader, CoroutineScope scope) {
    // A null repository from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository(api, loader, scope));
  }
}
