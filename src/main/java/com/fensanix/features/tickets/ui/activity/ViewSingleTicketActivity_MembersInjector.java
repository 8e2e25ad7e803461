/*
 * Sets the tickets database source, tickets helper and heartbeat repository on a
 * ViewSingleTicketActivity. The constructor and create keep three providers, and injectMembers
 * pulls one value from each in that order. Each value goes to a matching static setter, which
 * assigns the activity's field directly. The setters can also be called alone to set a single
 * field without touching the providers.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.features.tickets.api.helpers.TicketsHelper;
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewSingleTicketActivity_MembersInjector implements MembersInjector<ViewSingleTicketActivity> {
  private final Provider<TicketsDatabaseSource> ticketsSourceProvider;

  private final Provider<TicketsHelper> ticketsHelperProvider;

  private final Provider<HeartbeatRepository> heartbeatRepositoryProvider;

  public ViewSingleTicketActivity_MembersInjector(
      Provider<TicketsDatabaseSource> ticketsSourceProvider,
      Provider<TicketsHelper> ticketsHelperProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    this.ticketsSourceProvider = ticketsSourceProvider;
    this.ticketsHelperProvider = ticketsHelperProvider;
    this.heartbeatRepositoryProvider = heartbeatRepositoryProvider;
  }

  public static MembersInjector<ViewSingleTicketActivity> create(
      Provider<TicketsDatabaseSource> ticketsSourceProvider,
      Provider<TicketsHelper> ticketsHelperProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    return new ViewSingleTicketActivity_MembersInjector(ticketsSourceProvider, ticketsHelperProvider, heartbeatRepositoryProvider);
  }

  @Override
  public void injectMembers(ViewSingleTicketActivity instance) {
    injectTicketsSource(instance, ticketsSourceProvider.get());
    injectTicketsHelper(instance, ticketsHelperProvider.get());
    // The heartbeat repository is fetched last. If the ticketsSource or ticketsHelper provider
    // throws, this field is left untouched.
    injectHeartbeatRepository(instance, heartbeatRepositoryProvider.get());
  }

  public static void injectTicketsSource(ViewSingleTicketActivity instance,
      TicketsDatabaseSource ticketsSource) {
    instance.ticketsSource = ticketsSource;
  }

  public static void injectTicketsHelper(ViewSingleTicketActivity instance,
      TicketsHelper ticketsHelper) {
    instance.ticketsHelper = ticketsHelper;
  }

  public static void injectHeartbeatRepository(ViewSingleTicketActivity instance,
      HeartbeatRepository heartbeatRepository) {
    instance.heartbeatRepository = heartbeatRepository;
  }
}
