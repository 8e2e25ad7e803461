/*
 * Creates SubscriptionsRepository instances from a SubscriptionsApiService provider and a
 * CoroutineScope provider. get fetches both values and passes them to newInstance, which calls the
 * repository constructor with the api first and the scope second. create is a static wrapper
 * around this class's constructor.
 */
package com.fensanix.features.subscriptions.api.repository;

import com.fensanix.features.subscriptions.api.helpers.SubscriptionsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionsRepository_Factory implements Factory<SubscriptionsRepository> {
  private final Provider<SubscriptionsApiService> apiProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public SubscriptionsRepository_Factory(Provider<SubscriptionsApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public SubscriptionsRepository get() {
    // The scope is taken from its provider on each get call, so every repository built here
    // receives whatever scope that binding yields.
    return newInstance(apiProvider.get(), externalScopeProvider.get());
  }

  public static SubscriptionsRepository_Factory create(Provider<SubscriptionsApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new SubscriptionsRepository_Factory(apiProvider, externalScopeProvider);
  }

  public static SubscriptionsRepository newInstance(SubscriptionsApiService api,
      CoroutineScope externalScope) {
    return new SubscriptionsRepository(api, externalScope);
  }
}
