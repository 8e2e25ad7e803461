/*
 * Builds FavouritesViewModel.Factory objects for Dagger from three providers: the favourites
 * repository, the lines API and the stops API. get pulls one value from each provider and passes
 * them to newInstance, which calls the Factory constructor in that argument order. create only
 * wraps the providers. Nothing here caches the result, so every get call builds a new Factory
 * instance.
 */
package com.fensanix.features.favourites.ui.viewmodel;

import com.fensanix.api.helper.StopsApiService;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.features.lines.api.helper.LinesApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouritesViewModel_Factory_Factory implements Factory<FavouritesViewModel.Factory> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<LinesApiService> linesApiProvider;

  private final Provider<StopsApiService> stopsApiProvider;

  public FavouritesViewModel_Factory_Factory(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<LinesApiService> linesApiProvider, Provider<StopsApiService> stopsApiProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.linesApiProvider = linesApiProvider;
    this.stopsApiProvider = stopsApiProvider;
  }

  @Override
  public FavouritesViewModel.Factory get() {
    return newInstance(favouritesRepositoryProvider.get(), linesApiProvider.get(), stopsApiProvider.get());
  }

  public static FavouritesViewModel_Factory_Factory create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<LinesApiService> linesApiProvider, Provider<StopsApiService> stopsApiProvider) {
    return new FavouritesViewModel_Factory_Factory(favouritesRepositoryProvider, linesApiProvider, stopsApiProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand; get routes through
   * here, so both paths build the Factory the same way.
   */
  public static FavouritesViewModel.Factory newInstance(
      FavouritesRepository favouritesRepository, LinesApiService linesApi, StopsApiService stopsApi) {
    return new FavouritesViewModel.Factory(favouritesRepository, linesApi, stopsApi);
  }
}
