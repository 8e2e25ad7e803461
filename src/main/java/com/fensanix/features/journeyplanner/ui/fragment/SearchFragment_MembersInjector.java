/*
 * Sets the location repository, operator preferences and journey-planner view-model factory fields
 * of a SearchFragment from Dagger providers. The constructor or create keeps one Provider per
 * field. injectMembers calls get on each provider and passes the result to the matching static
 * setter, which assigns the fragment field directly. The setters can also be used alone to set one
 * field. Each injectMembers call queries the providers anew, so the fragment receives whatever the
 * bindings return at that moment.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;
import com.fensanix.mapping.api.preference.OperatorPreferences;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<OperatorPreferences> operatorPreferencesProvider;

  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  public SearchFragment_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.operatorPreferencesProvider = operatorPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<OperatorPreferences> operatorPreferencesProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    return new SearchFragment_MembersInjector(locationRepositoryProvider, operatorPreferencesProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Fields are set in the order location repository, operator preferences, view-model factory,
    // so if a provider throws, the fields after it stay unset.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectOperatorPreferences(instance, operatorPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectLocationRepository(SearchFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectOperatorPreferences(SearchFragment instance,
      OperatorPreferences operatorPreferences) {
    instance.operatorPreferences = operatorPreferences;
  }

  public static void injectViewModelFactory(SearchFragment instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
