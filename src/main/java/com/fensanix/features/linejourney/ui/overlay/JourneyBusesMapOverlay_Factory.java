/*
 * Creates a JourneyBusesMapOverlay with its no-argument constructor, then fills six fields from
 * providers. Four fields are written through LiveVehiclesMapOverlay_MembersInjector and the last
 * two through JourneyBusesMapOverlay_MembersInjector. So get does by hand what those two injectors
 * do together. Each get call makes a new overlay and pulls a fresh value from every provider;
 * nothing is shared between calls.
 */
package com.fensanix.features.linejourney.ui.overlay;

import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay_MembersInjector;
import com.fensanix.features.linejourney.api.helper.JourneyHelper;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class JourneyBusesMapOverlay_Factory implements Factory<JourneyBusesMapOverlay> {
  private final Provider<LinesProvider> linesProvider;

  private final Provider<VehiclesProvider> vehiclesProvider;

  private final Provider<ShapesProvider> shapesProvider;

  private final Provider<VehicleMarkerRenderer> markerRendererProvider;

  private final Provider<ShapeHelper> shapesHelperProvider;

  private final Provider<JourneyHelper> journeyHelperProvider;

  public JourneyBusesMapOverlay_Factory(Provider<LinesProvider> linesProvider,
      Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider,
      Provider<ShapeHelper> shapesHelperProvider, Provider<JourneyHelper> journeyHelperProvider) {
    this.linesProvider = linesProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.shapesProvider = shapesProvider;
    this.markerRendererProvider = markerRendererProvider;
    this.shapesHelperProvider = shapesHelperProvider;
    this.journeyHelperProvider = journeyHelperProvider;
  }

  @Override
  public JourneyBusesMapOverlay get() {
    // The object is constructed first because fields can only be written into an existing
    // instance. The constructor takes no dependencies, so none of the six fields is set while it
    // runs.
    JourneyBusesMapOverlay instance = newInstance();
    // The four writes through LiveVehiclesMapOverlay_MembersInjector come before the two through
    // JourneyBusesMapOverlay_MembersInjector. This is the same order
    // JourneyBusesMapOverlay_MembersInjector.injectMembers uses.
    LiveVehiclesMapOverlay_MembersInjector.injectLinesProvider(instance, linesProvider.get());
    LiveVehiclesMapOverlay_MembersInjector.injectVehiclesProvider(instance, vehiclesProvider.get());
    LiveVehiclesMapOverlay_MembersInjector.injectShapesProvider(instance, shapesProvider.get());
    LiveVehiclesMapOverlay_MembersInjector.injectMarkerRenderer(instance, markerRendererProvider.get());
    JourneyBusesMapOverlay_MembersInjector.injectShapesHelper(instance, shapesHelperProvider.get());
    JourneyBusesMapOverlay_MembersInjector.injectJourneyHelper(instance, journeyHelperProvider.get());
    // Returned only after all six writes. If a provider throws, the partly filled overlay is
    // dropped and never reaches the caller.
    return instance;
  }

  public static JourneyBusesMapOverlay_Factory create(Provider<LinesProvider> linesProvider,
      Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider,
      Provider<ShapeHelper> shapesHelperProvider, Provider<JourneyHelper> journeyHelperProvider) {
    return new JourneyBusesMapOverlay_Factory(linesProvider, vehiclesProvider, shapesProvider, markerRendererProvider, shapesHelperProvider, journeyHelperProvider);
  }

  // Static, so a bare overlay can be built without any provider. Its result has none of the six
  // fields this factory sets.
  public static JourneyBusesMapOverlay newInstance() {
    return new JourneyBusesMapOverlay();
  }
}
