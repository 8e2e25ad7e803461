/*
 * Fills the userRepo and ticketsDb fields of an already constructed TicketAdvertView from two
 * providers: the user repository first, then the tickets source. The static inject methods each
 * set one field and let other code supply the values directly.
 */
package com.fensanix.puffin.ui.view;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the user repository and the tickets database source into a TicketAdvertView.
 */
public final class TicketAdvertView_MembersInjector implements MembersInjector<TicketAdvertView> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<TicketsDatabaseSource> ticketsDbProvider;

  public TicketAdvertView_MembersInjector(Provider<UserRepository> userRepoProvider,
      Provider<TicketsDatabaseSource> ticketsDbProvider) {
    this.userRepoProvider = userRepoProvider;
    this.ticketsDbProvider = ticketsDbProvider;
  }

  public static MembersInjector<TicketAdvertView> create(Provider<UserRepository> userRepoProvider,
      Provider<TicketsDatabaseSource> ticketsDbProvider) {
    return new TicketAdvertView_MembersInjector(userRepoProvider, ticketsDbProvider);
  }

  /**
   * The fields are set by direct assignment, so they must stay accessible from this package.
   */
  @Override
  public void injectMembers(TicketAdvertView instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectTicketsDb(instance, ticketsDbProvider.get());
  }

  /**
   * Each call overwrites the field, so injecting twice replaces the earlier values.
   */
  public static void injectUserRepo(TicketAdvertView instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectTicketsDb(TicketAdvertView instance, TicketsDatabaseSource ticketsDb) {
    instance.ticketsDb = ticketsDb;
  }
}
