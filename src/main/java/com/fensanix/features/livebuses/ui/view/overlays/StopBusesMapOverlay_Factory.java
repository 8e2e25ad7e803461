/*
 * Builds a new StopBusesMapOverlay on every get() call and fills seven of its fields before
 * returning it. The object comes from the no-argument constructor. Four fields are then set
 * through LiveVehiclesMapOverlay_MembersInjector and three through
 * StopBusesMapOverlay_MembersInjector, each from its own provider. The seven providers are kept
 * for the factory's lifetime and asked again on every call.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopBusesMapOverlay_Factory implements Factory<StopBusesMapOverlay> {
    private final Provider<LinesProvider> linesProvider;

    private final Provider<VehiclesProvider> vehiclesProvider;

    private final Provider<ShapesProvider> shapesProvider;

    private final Provider<VehicleMarkerRenderer> markerRendererProvider;

    private final Provider<ShapeHelper> shapesHelperProvider;

    private final Provider<JourneyHelper> journeyHelperProvider;

    private final Provider<StopsHelper> stopHelperProvider;

    /**
     * The seven providers are only stored here, so constructing the factory has no side effects
     * and fetches no dependency.
     */
    public StopBusesMapOverlay_Factory(
            Provider<LinesProvider> linesProvider, Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider, Provider<VehicleMarkerRenderer> markerRendererProvider, Provider<ShapeHelper> shapesHelperProvider, Provider<JourneyHelper> journeyHelperProvider, Provider<StopsHelper> stopHelperProvider) {
        this.linesProvider = linesProvider;
        this.vehiclesProvider = vehiclesProvider;
        this.shapesProvider = shapesProvider;
        this.markerRendererProvider = markerRendererProvider;
        this.shapesHelperProvider = shapesHelperProvider;
        this.journeyHelperProvider = journeyHelperProvider;
        this.stopHelperProvider = stopHelperProvider;
    }

    @Override
    public StopBusesMapOverlay get() {
        // Construction and injection are separate steps. The constructor runs before any field is
        // set, so it must not rely on the injected fields.
        StopBusesMapOverlay instance = newInstance();
        // These four fields are reached through the LiveVehiclesMapOverlay injector rather than
        // this package's own. The set and order here match
        // StopBusesMapOverlay_MembersInjector.injectMembers, and a change to one should be made to
        // the other so that both paths fill the same fields.
        LiveVehiclesMapOverlay_MembersInjector.injectLinesProvider(instance, linesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectVehiclesProvider(instance, vehiclesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectShapesProvider(instance, shapesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectMarkerRenderer(instance, markerRendererProvider.get());
        StopBusesMapOverlay_MembersInjector.injectShapesHelper(instance, shapesHelperProvider.get());
        StopBusesMapOverlay_MembersInjector.injectJourneyHelper(instance, journeyHelperProvider.get());
        StopBusesMapOverlay_MembersInjector.injectStopHelper(instance, stopHelperProvider.get());
        return instance;
    }

    public static StopBusesMapOverlay_Factory create(
            Provider<LinesProvider> linesProvider, Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider, Provider<VehicleMarkerRenderer> markerRendererProvider, Provider<ShapeHelper> shapesHelperProvider, Provider<JourneyHelper> journeyHelperProvider, Provider<StopsHelper> stopHelperProvider) {
        return new StopBusesMapOverlay_Factory(
                linesProvider, vehiclesProvider, shapesProvider, markerRendererProvider, shapesHelperProvider, journeyHelperProvider, stopHelperProvider);
    }

    /**
     * Returns a bare overlay with none of the seven fields set; a caller that uses it must inject
     * those fields itself.
     */
    public static StopBusesMapOverlay newInstance() {
        return new StopBusesMapOverlay();
    }
}
