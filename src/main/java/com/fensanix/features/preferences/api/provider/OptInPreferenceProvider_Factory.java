/*
 * Builds OptInPreferenceProvider objects from two providers, one for the user repository and one
 * for the preference API service. Each get() pulls a fresh value from both providers and
 * constructs a new provider object, so any sharing depends on how those two providers are scoped.
 * create only wraps the providers, while newInstance skips them and builds from values already at
 * hand.
 */
package com.fensanix.features.preferences.api.provider;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.preferences.api.service.UserPreferenceApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInPreferenceProvider_Factory implements Factory<OptInPreferenceProvider> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPreferenceApiService> apiServiceProvider;

  public OptInPreferenceProvider_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferenceApiService> apiServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OptInPreferenceProvider get() {
    return newInstance(userRepositoryProvider.get(), apiServiceProvider.get());
  }

  public static OptInPreferenceProvider_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferenceApiService> apiServiceProvider) {
    return new OptInPreferenceProvider_Factory(userRepositoryProvider, apiServiceProvider);
  }

  public static OptInPreferenceProvider newInstance(UserRepository userRepository,
      UserPreferenceApiService apiService) {
    return new OptInPreferenceProvider(userRepository, apiService);
  }
}
