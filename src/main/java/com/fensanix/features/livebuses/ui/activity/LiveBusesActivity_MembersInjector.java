/*
 * Sets five dependencies on a LiveBusesActivity that already exists by reading one value from each
 * of five providers and assigning it straight to a matching field of the activity. The providers
 * are held from construction onward, so one injector can fill any number of activities. Each call
 * to injectMembers asks every provider again. The static per-field methods let other code set a
 * single field without going through the whole injector.
 */
package com.fensanix.features.livebuses.ui.activity;

import com.fensanix.api.helper.StopsHelper;
import com.fensanix.features.favourites.api.preferences.FavouritesPreference;
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay;
import com.fensanix.mapping.api.preference.OperatorPreferences;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The static methods assign the activity's fields directly from this package, so those five
 * LiveBusesActivity fields cannot be private; making one private breaks compilation here.
 */
public final class LiveBusesActivity_MembersInjector implements MembersInjector<LiveBusesActivity> {
    private final Provider<OperatorPreferences> operatorPreferencesProvider;

    private final Provider<StopsHelper> stopHelperProvider;

    private final Provider<FavouritesPreference> favouritesPreferencesProvider;

    private final Provider<StopBusesMapOverlay> liveBusesMapOverlayProvider;

    private final Provider<StopMarkerRenderer> stopMarkerRendererProvider;

    /**
     * The providers are only stored here, so nothing is fetched until injectMembers runs.
     */
    public LiveBusesActivity_MembersInjector(
            Provider<OperatorPreferences> operatorPreferencesProvider, Provider<StopsHelper> stopHelperProvider,
            Provider<FavouritesPreference> favouritesPreferencesProvider, Provider<StopBusesMapOverlay> liveBusesMapOverlayProvider, Provider<StopMarkerRenderer> stopMarkerRendererProvider) {
        this.operatorPreferencesProvider = operatorPreferencesProvider;
        this.stopHelperProvider = stopHelperProvider;
        this.favouritesPreferencesProvider = favouritesPreferencesProvider;
        this.liveBusesMapOverlayProvider = liveBusesMapOverlayProvider;
        this.stopMarkerRendererProvider = stopMarkerRendererProvider;
    }

    /**
     * Wraps the constructor with the same argument order. The five providers have distinct types,
     * so swapped arguments fail to compile instead of silently crossing wires.
     */
    public static MembersInjector<LiveBusesActivity> create(
            Provider<OperatorPreferences> operatorPreferencesProvider, Provider<StopsHelper> stopHelperProvider,
            Provider<FavouritesPreference> favouritesPreferencesProvider, Provider<StopBusesMapOverlay> liveBusesMapOverlayProvider, Provider<StopMarkerRenderer> stopMarkerRendererProvider) {
        return new LiveBusesActivity_MembersInjector(
                operatorPreferencesProvider, stopHelperProvider, favouritesPreferencesProvider, liveBusesMapOverlayProvider, stopMarkerRendererProvider);
    }

    @Override
    public void injectMembers(LiveBusesActivity instance) {
        // Fields are set in a fixed order, operator preferences first and the stop marker renderer
        // last. Whatever each provider returns is stored as is, null included, because the setters
        // below perform no checks.
        injectOperatorPreferences(instance, operatorPreferencesProvider.get());
        injectStopHelper(instance, stopHelperProvider.get());
        injectFavouritesPreferences(instance, favouritesPreferencesProvider.get());
        injectLiveBusesMapOverlay(instance, liveBusesMapOverlayProvider.get());
        injectStopMarkerRenderer(instance, stopMarkerRendererProvider.get());
    }

    public static void injectOperatorPreferences(
            LiveBusesActivity instance, OperatorPreferences operatorPreferences) {
        instance.operatorPreferences = operatorPreferences;
    }

    public static void injectStopHelper(LiveBusesActivity instance, StopsHelper stopHelper) {
        instance.stopHelper = stopHelper;
    }

    public static void injectFavouritesPreferences(
            LiveBusesActivity instance, FavouritesPreference favouritesPreferences) {
        instance.favouritesPreferences = favouritesPreferences;
    }

    public static void injectLiveBusesMapOverlay(
            LiveBusesActivity instance, StopBusesMapOverlay liveBusesMapOverlay) {
        instance.liveBusesMapOverlay = liveBusesMapOverlay;
    }

    public static void injectStopMarkerRenderer(
            LiveBusesActivity instance, StopMarkerRenderer stopMarkerRenderer) {
        instance.stopMarkerRenderer = stopMarkerRenderer;
    }
}
