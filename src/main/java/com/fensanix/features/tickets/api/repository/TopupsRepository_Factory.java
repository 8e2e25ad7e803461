/*
 * Lets the Dagger graph build TopupsRepository. create stores three providers, and get resolves
 * all three on each call and passes them to newInstance, which calls the constructor directly.
 */
package com.fensanix.features.tickets.api.repository;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.tickets.api.helpers.TopupsApiService;
import com.fensanix.framework.di.HalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a TopupsRepository from the user repository, the user tickets repository and the topups
 * API service, each taken from its provider per get().
 */
public final class TopupsRepository_Factory implements Factory<TopupsRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserTicketsRepository> userTicketsRepositoryProvider;

  private final Provider<TopupsApiService> apiProvider;

  /**
   * Only holds the providers; nothing is resolved until get is called.
   */
  public TopupsRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> userTicketsRepositoryProvider,
      Provider<TopupsApiService> apiProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userTicketsRepositoryProvider = userTicketsRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TopupsRepository get() {
    // Each call resolves every provider again and constructs a new repository. The arguments keep
    // the constructor's order, and because the three types differ, a mix-up would not compile.
    return newInstance(userRepositoryProvider.get(), userTicketsRepositoryProvider.get(), apiProvider.get());
  }

  public static TopupsRepository_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> userTicketsRepositoryProvider,
      Provider<TopupsApiService> apiProvider) {
    return new TopupsRepository_Factory(userRepositoryProvider, userTicketsRepositoryProvider, apiProvider);
  }

  /**
   * Builds the repository from instances the caller already holds, bypassing the providers.
   */
  public static TopupsRepository newInstance(UserRepository userRepository,
      UserTicketsRepository userTicketsRepository,
      @HalApi TopupsApiService api) {
    return new TopupsRepository(userRepository, userTicketsRepository, api);
  }
}
