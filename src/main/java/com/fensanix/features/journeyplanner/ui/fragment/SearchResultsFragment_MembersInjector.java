/*
 * Sets a SearchResultsFragment's favourites repository and journey-planner view-model factory from
 * two Dagger providers. The providers are held from construction or create. injectMembers reads
 * each one with get and hands the value to a static setter that writes the fragment field
 * directly. Because the providers are read on each injectMembers call, injecting the same fragment
 * twice overwrites both fields with fresh provider results.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  public SearchResultsFragment_MembersInjector(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchResultsFragment> create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    return new SearchResultsFragment_MembersInjector(favouritesRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // The favourites repository is set before the view-model factory, so a failure in the first
    // provider leaves both fields untouched.
    injectFavouritesRepository(instance, favouritesRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFavouritesRepository(SearchResultsFragment instance,
      FavouritesRepository favouritesRepository) {
    instance.favouritesRepository = favouritesRepository;
  }

  public static void injectViewModelFactory(SearchResultsFragment instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
