/*
 * Provides module switches as a map from ConfigModuleKey to Boolean by passing the
 * ConfigRepository from its provider to ConfigModule.providesConfigModules. A new call to get()
 * repeats both the provider lookup and the module call, because no value is held here.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigModuleKey;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigModulesFactory implements Factory<Map<ConfigModuleKey, Boolean>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  public ConfigModule_ProvidesConfigModulesFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<ConfigModuleKey, Boolean> get() {
    return providesConfigModules(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigModulesFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigModulesFactory(module, repoProvider);
  }

  public static Map<ConfigModuleKey, Boolean> providesConfigModules(ConfigModule instance,
      ConfigRepository repo) {
    // Rejects a null map from the module with a NullPointerException, while an empty map is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigModules(repo));
  }
}
