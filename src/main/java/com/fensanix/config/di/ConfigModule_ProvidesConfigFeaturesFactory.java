/*
 * Provides feature switches as a map from ConfigFeatureKey to Boolean, produced by
 * ConfigModule.providesConfigFeatures from the repository returned by the provider. Every get()
 * repeats that lookup, so the freshness of the flags depends on the module and the repository, not
 * on this factory.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigFeaturesFactory implements Factory<Map<ConfigFeatureKey, Boolean>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  public ConfigModule_ProvidesConfigFeaturesFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<ConfigFeatureKey, Boolean> get() {
    return providesConfigFeatures(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigFeaturesFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigFeaturesFactory(module, repoProvider);
  }

  public static Map<ConfigFeatureKey, Boolean> providesConfigFeatures(ConfigModule instance,
      ConfigRepository repo) {
    // A null result from the module ends in a NullPointerException here; an empty map is accepted
    // and means no feature entries.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigFeatures(repo));
  }
}
