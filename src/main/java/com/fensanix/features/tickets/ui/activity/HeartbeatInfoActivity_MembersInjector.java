/*
 * Fills four fields of a HeartbeatInfoActivity from four providers. The constructor and create
 * only store the providers, and nothing is fetched until injectMembers runs. injectMembers takes
 * one value from each provider, in the order preferences, repository, database source, API
 * service. It hands each value to a static setter that writes the activity's field directly, so
 * those fields must be reachable from this package. Each setter can also be called alone to set
 * just its own field.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.features.tickets.api.helpers.TicketsApiService;
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;
import com.fensanix.framework.di.HalApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeartbeatInfoActivity_MembersInjector implements MembersInjector<HeartbeatInfoActivity> {
  private final Provider<HeartbeatPreferences> heartbeatPreferencesProvider;

  private final Provider<HeartbeatRepository> heartbeatRepositoryProvider;

  private final Provider<TicketsDatabaseSource> ticketsDatabaseProvider;

  private final Provider<TicketsApiService> ticketsServiceProvider;

  public HeartbeatInfoActivity_MembersInjector(
      Provider<HeartbeatPreferences> heartbeatPreferencesProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseProvider,
      Provider<TicketsApiService> ticketsServiceProvider) {
    this.heartbeatPreferencesProvider = heartbeatPreferencesProvider;
    this.heartbeatRepositoryProvider = heartbeatRepositoryProvider;
    this.ticketsDatabaseProvider = ticketsDatabaseProvider;
    this.ticketsServiceProvider = ticketsServiceProvider;
  }

  public static MembersInjector<HeartbeatInfoActivity> create(
      Provider<HeartbeatPreferences> heartbeatPreferencesProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseProvider,
      Provider<TicketsApiService> ticketsServiceProvider) {
    return new HeartbeatInfoActivity_MembersInjector(heartbeatPreferencesProvider, heartbeatRepositoryProvider, ticketsDatabaseProvider, ticketsServiceProvider);
  }

  @Override
  public void injectMembers(HeartbeatInfoActivity instance) {
    // Each setter writes as soon as its provider returns. If a later provider throws, the fields
    // set before it stay assigned, and the remaining fields keep their previous values.
    injectHeartbeatPreferences(instance, heartbeatPreferencesProvider.get());
    injectHeartbeatRepository(instance, heartbeatRepositoryProvider.get());
    injectTicketsDatabase(instance, ticketsDatabaseProvider.get());
    injectTicketsService(instance, ticketsServiceProvider.get());
  }

  public static void injectHeartbeatPreferences(HeartbeatInfoActivity instance,
      HeartbeatPreferences heartbeatPreferences) {
    instance.heartbeatPreferences = heartbeatPreferences;
  }

  public static void injectHeartbeatRepository(HeartbeatInfoActivity instance,
      HeartbeatRepository heartbeatRepository) {
    instance.heartbeatRepository = heartbeatRepository;
  }

  public static void injectTicketsDatabase(HeartbeatInfoActivity instance,
      TicketsDatabaseSource ticketsDatabase) {
    instance.ticketsDatabase = ticketsDatabase;
  }

  /**
   * This setter carries the HalApi annotation from the framework.di package. The value it writes
   * is exactly what ticketsServiceProvider returned.
   */
  @HalApi
  public static void injectTicketsService(HeartbeatInfoActivity instance,
      TicketsApiService ticketsService) {
    instance.ticketsService = ticketsService;
  }
}
