/*
 * Produces PermitsViewModel.Factory objects from a user repository provider and a user tickets
 * repository provider. get resolves both providers, user repository first, and passes them to
 * newInstance, which calls the Factory constructor. As a result, each get yields a separate
 * Factory.
 */
package com.fensanix.features.permits.ui.viewmodel;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.tickets.api.repository.UserTicketsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermitsViewModel_Factory_Factory implements Factory<PermitsViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserTicketsRepository> ticketsRepositoryProvider;

  public PermitsViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
  }

  @Override
  public PermitsViewModel.Factory get() {
    return newInstance(userRepositoryProvider.get(), ticketsRepositoryProvider.get());
  }

  public static PermitsViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider) {
    return new PermitsViewModel_Factory_Factory(userRepositoryProvider, ticketsRepositoryProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand. The arguments go to the
   * constructor in the same order: user repository, then tickets repository.
   */
  public static PermitsViewModel.Factory newInstance(UserRepository userRepository,
      UserTicketsRepository ticketsRepository) {
    return new PermitsViewModel.Factory(userRepository, ticketsRepository);
  }
}
