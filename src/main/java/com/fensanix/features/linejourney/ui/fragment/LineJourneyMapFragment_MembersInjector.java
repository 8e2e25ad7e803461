/*
 * Sets five fields of an existing LineJourneyMapFragment from five providers. The fields cover its
 * bus overlay, stop markers, preferences and vehicle helper. injectMembers pulls one value from
 * each provider and writes them in constructor order. The static per-field methods make the same
 * writes one at a time and need no injector instance. Since the fragment is created elsewhere,
 * injection has to happen before the fragment reads any of these fields.
 */
package com.fensanix.features.linejourney.ui.fragment;

import com.fensanix.api.helper.VehiclesHelper;
import com.fensanix.features.favourites.api.preferences.FavouritesPreference;
import com.fensanix.features.linejourney.ui.overlay.JourneyBusesMapOverlay;
import com.fensanix.mapping.api.preference.OperatorPreferences;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class LineJourneyMapFragment_MembersInjector implements MembersInjector<LineJourneyMapFragment> {
  // If this provider is backed by JourneyBusesMapOverlay_Factory, each injection receives a new
  // overlay with its six dependencies already filled in.
  private final Provider<JourneyBusesMapOverlay> liveBusesMapOverlayProvider;

  private final Provider<StopMarkerRenderer> stopMarkerRendererProvider;

  private final Provider<FavouritesPreference> favouritesPreferencesProvider;

  private final Provider<VehiclesHelper> vehiclesHelperProvider;

  private final Provider<OperatorPreferences> operatorPreferencesProvider;

  public LineJourneyMapFragment_MembersInjector(
      Provider<JourneyBusesMapOverlay> liveBusesMapOverlayProvider,
      Provider<StopMarkerRenderer> stopMarkerRendererProvider,
      Provider<FavouritesPreference> favouritesPreferencesProvider,
      Provider<VehiclesHelper> vehiclesHelperProvider,
      Provider<OperatorPreferences> operatorPreferencesProvider) {
    this.liveBusesMapOverlayProvider = liveBusesMapOverlayProvider;
    this.stopMarkerRendererProvider = stopMarkerRendererProvider;
    this.favouritesPreferencesProvider = favouritesPreferencesProvider;
    this.vehiclesHelperProvider = vehiclesHelperProvider;
    this.operatorPreferencesProvider = operatorPreferencesProvider;
  }

  // Only stores the providers. Nothing is fetched until injectMembers runs, so a costly provider
  // costs nothing when the injector is created.
  public static MembersInjector<LineJourneyMapFragment> create(
      Provider<JourneyBusesMapOverlay> liveBusesMapOverlayProvider,
      Provider<StopMarkerRenderer> stopMarkerRendererProvider,
      Provider<FavouritesPreference> favouritesPreferencesProvider,
      Provider<VehiclesHelper> vehiclesHelperProvider,
      Provider<OperatorPreferences> operatorPreferencesProvider) {
    return new LineJourneyMapFragment_MembersInjector(liveBusesMapOverlayProvider, stopMarkerRendererProvider, favouritesPreferencesProvider, vehiclesHelperProvider, operatorPreferencesProvider);
  }

  @Override
  public void injectMembers(LineJourneyMapFragment instance) {
    // Each get call happens at injection time. A failure while fetching a later value leaves the
    // earlier fields already assigned on the fragment and the later ones unset.
    injectLiveBusesMapOverlay(instance, liveBusesMapOverlayProvider.get());
    injectStopMarkerRenderer(instance, stopMarkerRendererProvider.get());
    injectFavouritesPreferences(instance, favouritesPreferencesProvider.get());
    injectVehiclesHelper(instance, vehiclesHelperProvider.get());
    injectOperatorPreferences(instance, operatorPreferencesProvider.get());
  }

  public static void injectLiveBusesMapOverlay(LineJourneyMapFragment instance,
      JourneyBusesMapOverlay liveBusesMapOverlay) {
    // Direct field assignment, so this field must be visible from this package; the fragment
    // receives exactly the object the provider returned.
    instance.liveBusesMapOverlay = liveBusesMapOverlay;
  }

  public static void injectStopMarkerRenderer(LineJourneyMapFragment instance,
      StopMarkerRenderer stopMarkerRenderer) {
    instance.stopMarkerRenderer = stopMarkerRenderer;
  }

  public static void injectFavouritesPreferences(LineJourneyMapFragment instance,
      FavouritesPreference favouritesPreferences) {
    instance.favouritesPreferences = favouritesPreferences;
  }

  public static void injectVehiclesHelper(LineJourneyMapFragment instance,
      VehiclesHelper vehiclesHelper) {
    // None of these writes checks for null; each stores the provider's value as given.
    instance.vehiclesHelper = vehiclesHelper;
  }

  public static void injectOperatorPreferences(LineJourneyMapFragment instance,
      OperatorPreferences operatorPreferences) {
    instance.operatorPreferences = operatorPreferences;
  }
}
