/*
 * Fills the two injectable fields of an AttractionsListFragment: its EventsViewModel.Factory and
 * its LocationRepository. injectMembers resolves each provider and writes the value through a
 * public static setter, so a caller with a ready value can set one field alone. The fields are
 * assigned directly, so they must stay non-private and visible from this package.
 */
package com.fensanix.features.attractions.ui.fragment;

import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttractionsListFragment_MembersInjector implements MembersInjector<AttractionsListFragment> {
  private final Provider<EventsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public AttractionsListFragment_MembersInjector(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<AttractionsListFragment> create(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new AttractionsListFragment_MembersInjector(viewModelFactoryProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(AttractionsListFragment instance) {
    // Fields are set in order, view model factory first; if the location provider throws, the
    // factory field is already set and the repository field is not.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectViewModelFactory(AttractionsListFragment instance,
      EventsViewModel.Factory viewModelFactory) {
    // A plain field write replaces any earlier value, so running injectMembers again overwrites
    // both fields with freshly resolved values.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocationRepository(AttractionsListFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
