/*
 * Sets the favourites preference, stops helper and stop-marker renderer fields of an existing
 * StopsMapOverlay. The three providers captured at construction are each asked for a value once
 * per injectMembers call. Each value goes through a static inject method that writes the field
 * directly, so those fields cannot be private and can be set one at a time.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.api.helper.StopsHelper;
import com.fensanix.features.favourites.api.preferences.FavouritesPreference;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopsMapOverlay_MembersInjector implements MembersInjector<StopsMapOverlay> {
  private final Provider<FavouritesPreference> favouritesPreferencesProvider;

  private final Provider<StopsHelper> stopsHelperProvider;

  private final Provider<StopMarkerRenderer> rendererProvider;

  public StopsMapOverlay_MembersInjector(
      Provider<FavouritesPreference> favouritesPreferencesProvider,
      Provider<StopsHelper> stopsHelperProvider, Provider<StopMarkerRenderer> rendererProvider) {
    this.favouritesPreferencesProvider = favouritesPreferencesProvider;
    this.stopsHelperProvider = stopsHelperProvider;
    this.rendererProvider = rendererProvider;
  }

  public static MembersInjector<StopsMapOverlay> create(
      Provider<FavouritesPreference> favouritesPreferencesProvider,
      Provider<StopsHelper> stopsHelperProvider, Provider<StopMarkerRenderer> rendererProvider) {
    return new StopsMapOverlay_MembersInjector(favouritesPreferencesProvider, stopsHelperProvider, rendererProvider);
  }

  @Override
  public void injectMembers(StopsMapOverlay instance) {
    // The order is favourites, then stops helper, then renderer, and if an earlier provider
    // throws, the later fields are not set.
    injectFavouritesPreferences(instance, favouritesPreferencesProvider.get());
    injectStopsHelper(instance, stopsHelperProvider.get());
    injectRenderer(instance, rendererProvider.get());
  }

  public static void injectFavouritesPreferences(StopsMapOverlay instance,
      FavouritesPreference favouritesPreferences) {
    // The value is stored as passed, with no null check, and a second call overwrites it.
    instance.favouritesPreferences = favouritesPreferences;
  }

  public static void injectStopsHelper(StopsMapOverlay instance, StopsHelper stopsHelper) {
    instance.stopsHelper = stopsHelper;
  }

  public static void injectRenderer(StopsMapOverlay instance, StopMarkerRenderer renderer) {
    // Plain assignment like the others, and the last field filled by injectMembers.
    instance.renderer = renderer;
  }
}
