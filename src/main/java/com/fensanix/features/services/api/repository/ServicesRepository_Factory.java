/*
 * Creates a ServicesRepository from a ServicesApiService provider and a CoroutineScope provider.
 * get resolves the API provider first, then the scope, and passes both to newInstance, which calls
 * the repository constructor. No instance is kept, so each get builds another repository.
 */
package com.fensanix.features.services.api.repository;

import com.fensanix.features.services.api.service.ServicesApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ServicesRepository_Factory implements Factory<ServicesRepository> {
  private final Provider<ServicesApiService> apiProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public ServicesRepository_Factory(Provider<ServicesApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public ServicesRepository get() {
    return newInstance(apiProvider.get(), externalScopeProvider.get());
  }

  public static ServicesRepository_Factory create(Provider<ServicesApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new ServicesRepository_Factory(apiProvider, externalScopeProvider);
  }

  /**
   * The scope comes in from outside rather than being created here, so its lifetime is set by
   * whoever supplies it.
   */
  public static ServicesRepository newInstance(ServicesApiService api,
      CoroutineScope externalScope) {
    return new ServicesRepository(api, externalScope);
  }
}
