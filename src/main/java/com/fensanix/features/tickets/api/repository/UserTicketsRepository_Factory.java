/*
 * Constructs UserTicketsRepository objects from three providers: a UserRepository, a
 * TicketsDatabaseSource and a TicketsApiService. get fetches them in that order and passes them to
 * newInstance, which calls the repository constructor with the same order. create wraps this
 * class's constructor so callers can wire the providers without naming it.
 */
package com.fensanix.features.tickets.api.repository;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.tickets.api.helpers.TicketsApiService;
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTicketsRepository_Factory implements Factory<UserTicketsRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TicketsDatabaseSource> ticketsSourceProvider;

  private final Provider<TicketsApiService> apiServiceProvider;

  public UserTicketsRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<TicketsDatabaseSource> ticketsSourceProvider,
      Provider<TicketsApiService> apiServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.ticketsSourceProvider = ticketsSourceProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserTicketsRepository get() {
    // Each get call asks all three providers again and returns a new repository. Whether the inner
    // objects are shared depends only on how those providers are bound.
    return newInstance(userRepositoryProvider.get(), ticketsSourceProvider.get(), apiServiceProvider.get());
  }

  public static UserTicketsRepository_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<TicketsDatabaseSource> ticketsSourceProvider,
      Provider<TicketsApiService> apiServiceProvider) {
    return new UserTicketsRepository_Factory(userRepositoryProvider, ticketsSourceProvider, apiServiceProvider);
  }

  public static UserTicketsRepository newInstance(UserRepository userRepository,
      TicketsDatabaseSource ticketsSource, TicketsApiService apiService) {
    return new UserTicketsRepository(userRepository, ticketsSource, apiService);
  }
}
