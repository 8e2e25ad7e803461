/*
 * Sets the favourites repository, stops helper and overview-marker renderer fields of an existing
 * StopsOverviewMapOverlay. Unlike the StopsMapOverlay injector, which supplies a
 * FavouritesPreference, this one supplies a FavouritesRepository. Providers are stored once and
 * each is asked for one value per injectMembers call. The static inject methods assign the fields
 * directly and can be called alone to set a single field.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.api.helper.StopsHelper;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.moose.ui.markers.StopOverviewMarkerRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopsOverviewMapOverlay_MembersInjector implements MembersInjector<StopsOverviewMapOverlay> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<StopsHelper> stopsHelperProvider;

  private final Provider<StopOverviewMarkerRenderer> rendererProvider;

  public StopsOverviewMapOverlay_MembersInjector(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<StopsHelper> stopsHelperProvider,
      Provider<StopOverviewMarkerRenderer> rendererProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.stopsHelperProvider = stopsHelperProvider;
    this.rendererProvider = rendererProvider;
  }

  public static MembersInjector<StopsOverviewMapOverlay> create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<StopsHelper> stopsHelperProvider,
      Provider<StopOverviewMarkerRenderer> rendererProvider) {
    return new StopsOverviewMapOverlay_MembersInjector(favouritesRepositoryProvider, stopsHelperProvider, rendererProvider);
  }

  @Override
  public void injectMembers(StopsOverviewMapOverlay instance) {
    // Fixed order: repository, stops helper, renderer. A provider that throws leaves the fields
    // after it unset.
    injectFavouritesRepository(instance, favouritesRepositoryProvider.get());
    injectStopsHelper(instance, stopsHelperProvider.get());
    injectRenderer(instance, rendererProvider.get());
  }

  public static void injectFavouritesRepository(StopsOverviewMapOverlay instance,
      FavouritesRepository favouritesRepository) {
    // Direct assignment with no null check, and repeated calls replace the stored repository.
    instance.favouritesRepository = favouritesRepository;
  }

  public static void injectStopsHelper(StopsOverviewMapOverlay instance, StopsHelper stopsHelper) {
    instance.stopsHelper = stopsHelper;
  }

  public static void injectRenderer(StopsOverviewMapOverlay instance,
      StopOverviewMarkerRenderer renderer) {
    // Plain assignment and the last step of injectMembers, after which all three fields hold
    // provider values.
    instance.renderer = renderer;
  }
}
