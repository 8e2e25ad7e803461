/*
 * Fills the two injectable fields of an EventsListFragment: its EventsViewModel.Factory and its
 * LocationRepository. injectMembers resolves each provider and writes the value through a public
 * static setter, which callers can also use for a single field. Because the fields are assigned
 * directly, they must stay non-private and visible from this package.
 */
package com.fensanix.features.attractions.ui.fragment;

import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsListFragment_MembersInjector implements MembersInjector<EventsListFragment> {
  private final Provider<EventsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public EventsListFragment_MembersInjector(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<EventsListFragment> create(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new EventsListFragment_MembersInjector(viewModelFactoryProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(EventsListFragment instance) {
    // Order matters on failure: if the location provider throws, the view model factory field is
    // already set and the repository field is not.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectViewModelFactory(EventsListFragment instance,
      EventsViewModel.Factory viewModelFactory) {
    // A plain field write overwrites any earlier value, so a second injectMembers replaces both
    // fields.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocationRepository(EventsListFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
