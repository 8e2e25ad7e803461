/*
 * injectMembers fills the fragment's viewModelFactory field with a TicketViewModel.Factory from
 * the provider, the same factory type the ticket details activity receives. injectViewModelFactory
 * sets the field from a factory the caller supplies.
 */
package com.fensanix.features.tickets.ui.fragment;

import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the ticket view-model factory into a TicketActivationFragment.
 */
public final class TicketActivationFragment_MembersInjector implements MembersInjector<TicketActivationFragment> {
  /**
   * Kept from construction and read on every injection.
   */
  private final Provider<Factory> viewModelFactoryProvider;

  public TicketActivationFragment_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TicketActivationFragment> create(Provider<Factory> viewModelFactoryProvider) {
    return new TicketActivationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TicketActivationFragment instance) {
    // The provider is asked anew for each fragment that is injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TicketActivationFragment instance, Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
