/*
 * Builds a ServicesAdapter for Dagger from a provider of ConfigComponent; get resolves the
 * provider on every call and returns a new adapter each time, so nothing is cached here.
 */
package com.fensanix.features.services.ui.adapter;

import com.fensanix.config.di.ConfigComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesAdapter_Factory implements Factory<ServicesAdapter> {
  private final Provider<ConfigComponent> configProvider;

  public ServicesAdapter_Factory(Provider<ConfigComponent> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ServicesAdapter get() {
    return newInstance(configProvider.get());
  }

  public static ServicesAdapter_Factory create(Provider<ConfigComponent> configProvider) {
    return new ServicesAdapter_Factory(configProvider);
  }

  /**
   * Constructs the adapter directly from a config already in hand, bypassing the provider.
   */
  public static ServicesAdapter newInstance(ConfigComponent config) {
    return new ServicesAdapter(config);
  }
}
