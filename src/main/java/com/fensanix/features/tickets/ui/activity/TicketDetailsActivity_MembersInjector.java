/*
 * injectMembers fills the activity's viewModelFactory field with a TicketViewModel.Factory taken
 * from the provider. injectViewModelFactory does the same with a factory the caller supplies, so
 * the field can be set without a provider.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the ticket view-model factory into a TicketDetailsActivity.
 */
public final class TicketDetailsActivity_MembersInjector implements MembersInjector<TicketDetailsActivity> {
  private final Provider<Factory> viewModelFactoryProvider;

  public TicketDetailsActivity_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TicketDetailsActivity> create(Provider<Factory> viewModelFactoryProvider) {
    return new TicketDetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TicketDetailsActivity instance) {
    // Resolves the provider on every call, so each activity gets whatever the provider returns at
    // that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TicketDetailsActivity instance, Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
