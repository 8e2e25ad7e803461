/*
 * Supplies the config CoroutineScope by calling ConfigModule.providesConfigScope each time get
 * runs; it caches nothing itself. checkNotNullFromProvides turns a null from the module into a
 * NullPointerException.
 */
package com.fensanix.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ConfigModule_ProvidesConfigScopeFactory implements Factory<CoroutineScope> {
  private final ConfigModule module;

  public ConfigModule_ProvidesConfigScopeFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return providesConfigScope(module);
  }

  public static ConfigModule_ProvidesConfigScopeFactory create(ConfigModule module) {
    return new ConfigModule_ProvidesConfigScopeFactory(module);
  }

  /**
   * Static form lets a component call the module directly without creating a factory object.
   */
  public static CoroutineScope providesConfigScope(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesConfigScope());
  }
}
