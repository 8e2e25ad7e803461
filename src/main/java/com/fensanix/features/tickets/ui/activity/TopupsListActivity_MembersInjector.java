/*
 * injectMembers writes a TicketingViewModel.Factory from the provider into the list activity's
 * viewModelFactory field. The static injectViewModelFactory does the same with a factory the
 * caller already holds.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the ticketing view-model factory into a TopupsListActivity.
 */
public final class TopupsListActivity_MembersInjector implements MembersInjector<TopupsListActivity> {
  private final Provider<Factory> viewModelFactoryProvider;

  public TopupsListActivity_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TopupsListActivity> create(Provider<Factory> viewModelFactoryProvider) {
    return new TopupsListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TopupsListActivity instance) {
    // Each injection asks the provider again, so whether activities share one factory depends on
    // that provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TopupsListActivity instance, Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
