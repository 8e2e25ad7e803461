/*
 * Fills seven dependency fields on a StopBusesMapOverlay that was created elsewhere, fetching one
 * value from each of seven providers. Four of the fields are set by delegating to
 * LiveVehiclesMapOverlay_MembersInjector, and the other three by the static setters in this file.
 * StopBusesMapOverlay_Factory also calls those static setters, so they serve both the path that
 * injects an existing overlay and the path that builds a new one.
 */
package com.fensanix.features.livebuses.ui.view.overlays;

import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.api.helper.StopsHelper;
import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay_MembersInjector;
import com.fensanix.features.linejourney.api.helper.JourneyHelper;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopBusesMapOverlay_MembersInjector implements MembersInjector<StopBusesMapOverlay> {
    private final Provider<LinesProvider> linesProvider;

    private final Provider<VehiclesProvider> vehiclesProvider;

    private final Provider<ShapesProvider> shapesProvider;

    private final Provider<VehicleMarkerRenderer> markerRendererProvider;

    private final Provider<ShapeHelper> shapesHelperProvider;

    private final Provider<JourneyHelper> journeyHelperProvider;

    private final Provider<StopsHelper> stopHelperProvider;

    /**
     * Only stores the providers; each one is queried later, once per injectMembers call.
     */
    public StopBusesMapOverlay_MembersInjector(
            Provider<LinesProvider> linesProvider, Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider, Provider<VehicleMarkerRenderer> markerRendererProvider, Provider<ShapeHelper> shapesHelperProvider, Provider<JourneyHelper> journeyHelperProvider, Provider<StopsHelper> stopHelperProvider) {
        this.linesProvider = linesProvider;
        this.vehiclesProvider = vehiclesProvider;
        this.shapesProvider = shapesProvider;
        this.markerRendererProvider = markerRendererProvider;
        this.shapesHelperProvider = shapesHelperProvider;
        this.journeyHelperProvider = journeyHelperProvider;
        this.stopHelperProvider = stopHelperProvider;
    }

    /**
     * Returns the injector typed as the MembersInjector interface. It forwards the seven providers
     * to the constructor in the same order.
     */
    public static MembersInjector<StopBusesMapOverlay> create(
            Provider<LinesProvider> linesProvider, Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider, Provider<VehicleMarkerRenderer> markerRendererProvider, Provider<ShapeHelper> shapesHelperProvider, Provider<JourneyHelper> journeyHelperProvider, Provider<StopsHelper> stopHelperProvider) {
        return new StopBusesMapOverlay_MembersInjector(
                linesProvider, vehiclesProvider, shapesProvider, markerRendererProvider, shapesHelperProvider, journeyHelperProvider, stopHelperProvider);
    }

    @Override
    public void injectMembers(StopBusesMapOverlay instance) {
        // The four fields set through the LiveVehiclesMapOverlay injector come first, and this
        // file's three setters follow. StopBusesMapOverlay_Factory.get uses the same order and
        // should be kept in step with this method.
        LiveVehiclesMapOverlay_MembersInjector.injectLinesProvider(instance, linesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectVehiclesProvider(instance, vehiclesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectShapesProvider(instance, shapesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectMarkerRenderer(instance, markerRendererProvider.get());
        injectShapesHelper(instance, shapesHelperProvider.get());
        injectJourneyHelper(instance, journeyHelperProvider.get());
        injectStopHelper(instance, stopHelperProvider.get());
    }

    /**
     * Each setter assigns without checking, so a null from a provider is stored as null. The
     * target fields must stay non-private for this direct assignment to compile.
     */
    public static void injectShapesHelper(
            StopBusesMapOverlay instance, ShapeHelper shapesHelper) {
        instance.shapesHelper = shapesHelper;
    }

    public static void injectJourneyHelper(
            StopBusesMapOverlay instance, JourneyHelper journeyHelper) {
        instance.journeyHelper = journeyHelper;
    }

    /**
     * Also called from StopBusesMapOverlay_Factory.get, so renaming or retyping the stopHelper
     * field affects both injection paths.
     */
    public static void injectStopHelper(StopBusesMapOverlay instance, StopsHelper stopHelper) {
        instance.stopHelper = stopHelper;
    }
}
