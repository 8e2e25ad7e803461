package com.fensanix.config.di;

import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.api.ConfigTokenKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Read from the repository on each get(); this factory keeps no copy.
 */
public final class ConfigModule_ProvidesConfigTokensFactory implements Factory<Map<ConfigTokenKey, String>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  public ConfigModule_ProvidesConfigTokensFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<ConfigTokenKey, String> get() {
    return providesConfigTokens(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigTokensFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigTokensFactory(module, repoProvider);
  }

  /**
   * Throws if the module returns null; an empty token map is allowed.
   */
  public static Map<ConfigTokenKey, String> providesConfigTokens(ConfigModule instance,
      ConfigRepository repo) {
    return Preconditions.checkNotNullFromProvides(instance.providesConfigTokens(repo));
  }
}
