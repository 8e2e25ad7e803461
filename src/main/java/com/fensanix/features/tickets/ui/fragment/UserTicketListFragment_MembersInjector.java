/*
 * Sets a UserTicketListFragment's list adapter and ticketing view model factory for Dagger field
 * injection. The Providers given to create or the constructor are kept. injectMembers takes the
 * adapter and then the factory from them and writes both through the static setters, which assign
 * the fields directly.
 */
package com.fensanix.features.tickets.ui.fragment;

import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter;
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTicketListFragment_MembersInjector implements MembersInjector<UserTicketListFragment> {
  private final Provider<UserTicketListAdapter> adapterProvider;

  private final Provider<TicketingViewModel.Factory> viewModelFactoryProvider;

  public UserTicketListFragment_MembersInjector(Provider<UserTicketListAdapter> adapterProvider,
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    this.adapterProvider = adapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserTicketListFragment> create(
      Provider<UserTicketListAdapter> adapterProvider,
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    return new UserTicketListFragment_MembersInjector(adapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserTicketListFragment instance) {
    // A new get call is made for each injection, so the provider, not this class, decides whether
    // each fragment gets its own adapter.
    injectAdapter(instance, adapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAdapter(UserTicketListFragment instance,
      UserTicketListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModelFactory(UserTicketListFragment instance,
      TicketingViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
