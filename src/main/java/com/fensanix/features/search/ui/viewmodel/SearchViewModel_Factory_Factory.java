/*
 * Creates SearchViewModel.Factory objects from a search API service, a lines repository and a
 * favourites repository. The constructor or create stores the three providers. Each get resolves
 * them in that fixed order and passes the values to newInstance, which calls the Factory
 * constructor. The returned Factory is new on every call, and
 * SearchResultsFragment_MembersInjector takes a provider of this same type for its
 * viewModelFactory field.
 */
package com.fensanix.features.search.ui.viewmodel;

import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.features.lines.api.repository.LinesRepository;
import com.fensanix.features.search.api.helper.SearchApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory_Factory implements Factory<SearchViewModel.Factory> {
  private final Provider<SearchApiService> apiProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  public SearchViewModel_Factory_Factory(Provider<SearchApiService> apiProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public SearchViewModel.Factory get() {
    return newInstance(apiProvider.get(), linesRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  public static SearchViewModel_Factory_Factory create(Provider<SearchApiService> apiProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new SearchViewModel_Factory_Factory(apiProvider, linesRepositoryProvider, favouritesRepositoryProvider);
  }

  /**
   * The argument order must match the Factory constructor: api, then lines repository, then
   * favourites repository.
   */
  public static SearchViewModel.Factory newInstance(SearchApiService api,
      LinesRepository linesRepository, FavouritesRepository favouritesRepository) {
    return new SearchViewModel.Factory(api, linesRepository, favouritesRepository);
  }
}
