/*
 * Sets a TopupsListFragment's location repository and ticketing view model factory for Dagger
 * field injection. create or the constructor keeps one Provider for each field. injectMembers
 * reads the repository provider first, then the factory provider, and writes each value through
 * its static setter.
 */
package com.fensanix.features.tickets.ui.fragment;

import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopupsListFragment_MembersInjector implements MembersInjector<TopupsListFragment> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<TicketingViewModel.Factory> viewModelFactoryProvider;

  public TopupsListFragment_MembersInjector(Provider<LocationRepository> locationRepositoryProvider,
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TopupsListFragment> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    return new TopupsListFragment_MembersInjector(locationRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TopupsListFragment instance) {
    // The providers are asked again on every injectMembers call, so whether two fragments share
    // one repository depends on how the provider is scoped, not on this class.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectLocationRepository(TopupsListFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  /**
   * Assigns the field directly, so the fragment's field must be visible to this class from within
   * the same package.
   */
  public static void injectViewModelFactory(TopupsListFragment instance,
      TicketingViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
