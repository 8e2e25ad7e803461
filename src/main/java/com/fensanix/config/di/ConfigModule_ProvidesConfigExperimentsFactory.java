/*
 * Provides experiment flags as a map from String names to Boolean values, derived by
 * ConfigModule.providesConfigExperiments from the ConfigRepository. Each get() fetches the
 * repository from the provider and asks the module again; nothing is cached at this level.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigExperimentsFactory implements Factory<Map<String, Boolean>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  public ConfigModule_ProvidesConfigExperimentsFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<String, Boolean> get() {
    return providesConfigExperiments(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigExperimentsFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigExperimentsFactory(module, repoProvider);
  }

  public static Map<String, Boolean> providesConfigExperiments(ConfigModule instance,
      ConfigRepository repo) {
    // The not-null check turns a null map returned by the module into a NullPointerException, so
    // consumers can rely on a non-null map.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigExperiments(repo));
  }
}
