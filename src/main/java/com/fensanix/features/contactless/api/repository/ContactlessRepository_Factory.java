/*
 * Builds ContactlessRepository instances for Dagger. The constructor keeps three providers. Each
 * get() call pulls one value from each provider, in the order API service, preferences, coroutine
 * scope, and hands them to newInstance, which calls the repository constructor. The static create
 * method and the public constructor produce the same factory. newInstance builds a repository from
 * values the caller already holds, with no providers involved.
 */
package com.fensanix.features.contactless.api.repository;

import com.fensanix.features.contactless.api.ContactlessApiService;
import com.fensanix.features.contactless.api.preferences.ContactlessPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ContactlessRepository_Factory implements Factory<ContactlessRepository> {
  private final Provider<ContactlessApiService> apiProvider;

  private final Provider<ContactlessPreferences> prefsProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public ContactlessRepository_Factory(Provider<ContactlessApiService> apiProvider,
      Provider<ContactlessPreferences> prefsProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public ContactlessRepository get() {
    // Each call constructs a new repository. Only the providers decide whether the three
    // dependencies are shared between calls.
    return newInstance(apiProvider.get(), prefsProvider.get(), externalScopeProvider.get());
  }

  public static ContactlessRepository_Factory create(
      Provider<ContactlessApiService> apiProvider, Provider<ContactlessPreferences> prefsProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new ContactlessRepository_Factory(apiProvider, prefsProvider, externalScopeProvider);
  }

  public static ContactlessRepository newInstance(ContactlessApiService api,
      ContactlessPreferences prefs, CoroutineScope externalScope) {
    return new ContactlessRepository(api, prefs, externalScope);
  }
}
