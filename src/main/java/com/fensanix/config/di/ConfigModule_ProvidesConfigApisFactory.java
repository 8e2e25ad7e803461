/*
 * Exposes the map keyed by ConfigApiKey with String values by handing the repository from its
 * provider to ConfigModule.providesConfigApis. The module method runs again on every get(),
 * because this factory stores no result.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigApiKey;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigApisFactory implements Factory<Map<ConfigApiKey, String>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  public ConfigModule_ProvidesConfigApisFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<ConfigApiKey, String> get() {
    return providesConfigApis(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigApisFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigApisFactory(module, repoProvider);
  }

  public static Map<ConfigApiKey, String> providesConfigApis(ConfigModule instance,
      ConfigRepository repo) {
    // A null map from the module raises a NullPointerException here instead of being injected,
    // while an empty map passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigApis(repo));
  }
}
