/*
 * Supplies TicketingViewModel.Factory instances to Dagger. Five providers are stored at
 * construction: user, tickets, topups, date-time and heartbeat repositories. On get(), each
 * provider is resolved and the results are forwarded in that fixed order to newInstance, which
 * calls the Factory constructor. create builds this class from the same five providers, and
 * newInstance can be called directly with repositories that already exist.
 */
package com.fensanix.features.tickets.ui.viewmodel;

import com.fensanix.api.repository.DateTimeRepository;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.tickets.api.repository.TopupsRepository;
import com.fensanix.features.tickets.api.repository.UserTicketsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketingViewModel_Factory_Factory implements Factory<TicketingViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserTicketsRepository> ticketsRepositoryProvider;

  private final Provider<TopupsRepository> topupsRepositoryProvider;

  private final Provider<DateTimeRepository> dateTimeRepositoryProvider;

  private final Provider<HeartbeatRepository> heartbeatRepositoryProvider;

  /**
   * The constructor only stores the providers and requests no repository, so building this object
   * creates nothing until get() runs.
   */
  public TicketingViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<TopupsRepository> topupsRepositoryProvider,
      Provider<DateTimeRepository> dateTimeRepositoryProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
    this.topupsRepositoryProvider = topupsRepositoryProvider;
    this.dateTimeRepositoryProvider = dateTimeRepositoryProvider;
    this.heartbeatRepositoryProvider = heartbeatRepositoryProvider;
  }

  @Override
  public TicketingViewModel.Factory get() {
    // The providers are asked in argument order on every call, so each get() yields a new Factory.
    // Whether its repositories are shared depends on each provider's binding.
    return newInstance(userRepositoryProvider.get(), ticketsRepositoryProvider.get(), topupsRepositoryProvider.get(), dateTimeRepositoryProvider.get(), heartbeatRepositoryProvider.get());
  }

  public static TicketingViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<TopupsRepository> topupsRepositoryProvider,
      Provider<DateTimeRepository> dateTimeRepositoryProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    return new TicketingViewModel_Factory_Factory(userRepositoryProvider, ticketsRepositoryProvider, topupsRepositoryProvider, dateTimeRepositoryProvider, heartbeatRepositoryProvider);
  }

  /**
   * Passes its five arguments straight to TicketingViewModel.Factory with no checks here, so any
   * handling of null values rests with that constructor.
   */
  public static TicketingViewModel.Factory newInstance(UserRepository userRepository,
      UserTicketsRepository ticketsRepository, TopupsRepository topupsRepository,
      DateTimeRepository dateTimeRepository, HeartbeatRepository heartbeatRepository) {
    return new TicketingViewModel.Factory(userRepository, ticketsRepository, topupsRepository, dateTimeRepository, heartbeatRepository);
  }
}
