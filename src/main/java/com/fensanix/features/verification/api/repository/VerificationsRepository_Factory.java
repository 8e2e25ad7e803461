/*
 * Creates VerificationsRepository objects for Dagger from three providers: a
 * VerificationApiService, a UserRepository, and a CoroutineScope that becomes the repository's
 * external scope. get() resolves all three and forwards them through newInstance. create builds
 * this factory from the same providers.
 */
package com.fensanix.features.verification.api.repository;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.verification.api.helpers.VerificationApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class VerificationsRepository_Factory implements Factory<VerificationsRepository> {
  private final Provider<VerificationApiService> apiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public VerificationsRepository_Factory(Provider<VerificationApiService> apiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public VerificationsRepository get() {
    // A fresh VerificationsRepository is built on each get(). Keeping one shared instance depends
    // on how this factory is bound or scoped in the graph.
    return newInstance(apiProvider.get(), userRepositoryProvider.get(), externalScopeProvider.get());
  }

  public static VerificationsRepository_Factory create(
      Provider<VerificationApiService> apiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new VerificationsRepository_Factory(apiProvider, userRepositoryProvider, externalScopeProvider);
  }

  /**
   * Lets callers supply the API service, user repository and scope directly, without providers.
   */
  public static VerificationsRepository newInstance(VerificationApiService api,
      UserRepository userRepository, CoroutineScope externalScope) {
    return new VerificationsRepository(api, userRepository, externalScope);
  }
}
