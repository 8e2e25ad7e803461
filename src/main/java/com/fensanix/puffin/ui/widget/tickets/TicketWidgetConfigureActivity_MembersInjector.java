/*
 * Assigns the activity's two injected fields, ticketsDatabaseSource and preferences, from
 * providers it receives at construction. injectMembers asks each provider once per call, the
 * tickets source first and then the preferences, and passes the values to the static setters,
 * which write the fields directly. Until this runs, the activity's lateinit fields are unset and
 * reading them throws.
 */
package com.fensanix.puffin.ui.widget.tickets;

import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the tickets database source and the widget preferences into a
 * TicketWidgetConfigureActivity.
 */
public final class TicketWidgetConfigureActivity_MembersInjector implements MembersInjector<TicketWidgetConfigureActivity> {
  private final Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider;

  private final Provider<TicketWidgetPreferences> preferencesProvider;

  public TicketWidgetConfigureActivity_MembersInjector(Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider,
      Provider<TicketWidgetPreferences> preferencesProvider) {
    this.ticketsDatabaseSourceProvider = ticketsDatabaseSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TicketWidgetConfigureActivity> create(Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider,
      Provider<TicketWidgetPreferences> preferencesProvider) {
    return new TicketWidgetConfigureActivity_MembersInjector(ticketsDatabaseSourceProvider, preferencesProvider);
  }

  /**
   * Each call takes fresh values from both providers, so a provider without scoping hands the
   * activity a new instance.
   */
  @Override
  public void injectMembers(TicketWidgetConfigureActivity instance) {
    injectTicketsDatabaseSource(instance, ticketsDatabaseSourceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The static setters let other code assign a field directly without any provider, replacing any
   * earlier value.
   */
  public static void injectTicketsDatabaseSource(TicketWidgetConfigureActivity instance, TicketsDatabaseSource ticketsDatabaseSource) {
    instance.ticketsDatabaseSource = ticketsDatabaseSource;
  }

  public static void injectPreferences(TicketWidgetConfigureActivity instance, TicketWidgetPreferences preferences) {
    instance.preferences = preferences;
  }
}
