/*
 * Supplies a TicketingActivity with its TicketingViewModel.Factory. injectMembers fetches one
 * factory from the provider, and the static setter stores it in the activity's viewModelFactory
 * field.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketingActivity_MembersInjector implements MembersInjector<TicketingActivity> {
  private final Provider<TicketingViewModel.Factory> viewModelFactoryProvider;

  public TicketingActivity_MembersInjector(
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TicketingActivity> create(
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    return new TicketingActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TicketingActivity instance) {
    // Repeated calls replace the field with whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TicketingActivity instance,
      TicketingViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
