package com.fensanix.config.di;

import com.fensanix.config.api.ConfigModuleKey;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.api.ConfigSettingsKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Settings are nested per module key; the outer map is checked for null here but the inner maps
 * are not.
 */
public final class ConfigModule_ProvidesConfigSettingsFactory implements Factory<Map<ConfigModuleKey, Map<ConfigSettingsKey, Object>>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  public ConfigModule_ProvidesConfigSettingsFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<ConfigModuleKey, Map<ConfigSettingsKey, Object>> get() {
    return providesConfigSettings(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigSettingsFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigSettingsFactory(module, repoProvider);
  }

  /**
   * Only the outer map is checked for null by this method.
   */
  public static Map<ConfigModuleKey, Map<ConfigSettingsKey, Object>> providesConfigSettings(
      ConfigModule instance, ConfigRepository repo) {
    return Preconditions.checkNotNullFromProvides(instance.providesConfigSettings(repo));
  }
}
