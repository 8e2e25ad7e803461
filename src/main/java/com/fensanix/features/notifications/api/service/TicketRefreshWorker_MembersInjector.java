/*
 * Fills the injectable fields of a TicketRefreshWorker that already exists, rather than
 * constructing one. The constructor or create captures four providers. injectMembers then pulls
 * one value from each, in the order API service, tickets database source, heartbeat preferences,
 * user repository, and hands each to a static setter that writes the matching field directly. The
 * static setters can also be called alone to set a single field. Because they assign the worker's
 * fields from outside its class, those fields cannot be private.
 */
package com.fensanix.features.notifications.api.service;

import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.tickets.api.helpers.TicketsApiService;
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;
import com.fensanix.framework.di.HalApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketRefreshWorker_MembersInjector implements MembersInjector<TicketRefreshWorker> {
  private final Provider<TicketsApiService> serviceProvider;

  private final Provider<TicketsDatabaseSource> ticketsDatabaseProvider;

  private final Provider<HeartbeatPreferences> heartbeatPreferencesProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public TicketRefreshWorker_MembersInjector(Provider<TicketsApiService> serviceProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseProvider,
      Provider<HeartbeatPreferences> heartbeatPreferencesProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.ticketsDatabaseProvider = ticketsDatabaseProvider;
    this.heartbeatPreferencesProvider = heartbeatPreferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<TicketRefreshWorker> create(
      Provider<TicketsApiService> serviceProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseProvider,
      Provider<HeartbeatPreferences> heartbeatPreferencesProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TicketRefreshWorker_MembersInjector(serviceProvider, ticketsDatabaseProvider, heartbeatPreferencesProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(TicketRefreshWorker instance) {
    // Each provider is queried once per injectMembers call, so a worker injected twice gets fresh
    // lookups. If a provider throws, the fields before it are already set and the ones after it
    // stay unset.
    injectService(instance, serviceProvider.get());
    injectTicketsDatabase(instance, ticketsDatabaseProvider.get());
    injectHeartbeatPreferences(instance, heartbeatPreferencesProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  @HalApi
  public static void injectService(TicketRefreshWorker instance, TicketsApiService service) {
    instance.service = service;
  }

  public static void injectTicketsDatabase(TicketRefreshWorker instance,
      TicketsDatabaseSource ticketsDatabase) {
    instance.ticketsDatabase = ticketsDatabase;
  }

  public static void injectHeartbeatPreferences(TicketRefreshWorker instance,
      HeartbeatPreferences heartbeatPreferences) {
    instance.heartbeatPreferences = heartbeatPreferences;
  }

  public static void injectUserRepository(TicketRefreshWorker instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
