/*
 * Builds TicketViewModel.Factory objects for Dagger's object graph. The constructor stores three
 * providers: user, tickets and heartbeat repositories. Each get() call pulls one instance from
 * every provider and passes them through newInstance to the Factory constructor. create is a
 * static way to build this class from the same providers.
 */
package com.fensanix.features.tickets.ui.viewmodel;

import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.tickets.api.repository.UserTicketsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketViewModel_Factory_Factory implements Factory<TicketViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserTicketsRepository> ticketsRepositoryProvider;

  private final Provider<HeartbeatRepository> heartbeatRepositoryProvider;

  public TicketViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
    this.heartbeatRepositoryProvider = heartbeatRepositoryProvider;
  }

  @Override
  public TicketViewModel.Factory get() {
    // The providers are read again on every get(), so a new Factory is built each time. Whether
    // those Factories share repository instances depends on how each provider is bound, not on
    // this class.
    return newInstance(userRepositoryProvider.get(), ticketsRepositoryProvider.get(), heartbeatRepositoryProvider.get());
  }

  public static TicketViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    return new TicketViewModel_Factory_Factory(userRepositoryProvider, ticketsRepositoryProvider, heartbeatRepositoryProvider);
  }

  /**
   * newInstance takes ready-made repositories, so callers can build the Factory without any
   * providers. Its arguments go straight to the constructor in the order user, tickets, heartbeat.
   */
  public static TicketViewModel.Factory newInstance(UserRepository userRepository,
      UserTicketsRepository ticketsRepository, HeartbeatRepository heartbeatRepository) {
    return new TicketViewModel.Factory(userRepository, ticketsRepository, heartbeatRepository);
  }
}
