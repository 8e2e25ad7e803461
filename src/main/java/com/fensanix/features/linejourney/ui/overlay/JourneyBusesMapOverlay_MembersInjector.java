/*
 * Injects six fields into a JourneyBusesMapOverlay built elsewhere, taking one value from each
 * provider. injectMembers hands four writes to LiveVehiclesMapOverlay_MembersInjector, then sets
 * shapesHelper and journeyHelper itself. JourneyBusesMapOverlay_Factory.get follows the same
 * sequence after construction. Its two static inject methods are also called by that factory, so
 * changing them changes both paths.
 */
package com.fensanix.features.linejourney.ui.overlay;

import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay_MembersInjector;
import com.fensanix.features.linejourney.api.helper.JourneyHelper;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;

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
public final class JourneyBusesMapOverlay_MembersInjector implements MembersInjector<JourneyBusesMapOverlay> {
  // The first four providers feed writes done by LiveVehiclesMapOverlay_MembersInjector; only the
  // last two feed methods in this class.
  private final Provider<LinesProvider> linesProvider;

  private final Provider<VehiclesProvider> vehiclesProvider;

  private final Provider<ShapesProvider> shapesProvider;

  private final Provider<VehicleMarkerRenderer> markerRendererProvider;

  private final Provider<ShapeHelper> shapesHelperProvider;

  private final Provider<JourneyHelper> journeyHelperProvider;

  public JourneyBusesMapOverlay_MembersInjector(Provider<LinesProvider> linesProvider,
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

  // Stores the six providers without calling any of them.
  public static MembersInjector<JourneyBusesMapOverlay> create(
      Provider<LinesProvider> linesProvider, Provider<VehiclesProvider> vehiclesProvider,
      Provider<ShapesProvider> shapesProvider, Provider<VehicleMarkerRenderer> markerRendererProvider,
      Provider<ShapeHelper> shapesHelperProvider, Provider<JourneyHelper> journeyHelperProvider) {
    return new JourneyBusesMapOverlay_MembersInjector(linesProvider, vehiclesProvider, shapesProvider, markerRendererProvider, shapesHelperProvider, journeyHelperProvider);
  }

  @Override
  public void injectMembers(JourneyBusesMapOverlay instance) {
    // The four writes through LiveVehiclesMapOverlay_MembersInjector go first. If any provider
    // throws, the remaining fields stay unwritten while earlier writes remain in place.
    LiveVehiclesMapOverlay_MembersInjector.injectLinesProvider(instance, linesProvider.get());
    LiveVehiclesMapOverlay_MembersInjector.injectVehiclesProvider(instance, vehiclesProvider.get());
    LiveVehiclesMapOverlay_MembersInjector.injectShapesProvider(instance, shapesProvider.get());
    LiveVehiclesMapOverlay_MembersInjector.injectMarkerRenderer(instance, markerRendererProvider.get());
    injectShapesHelper(instance, shapesHelperProvider.get());
    injectJourneyHelper(instance, journeyHelperProvider.get());
  }

  public static void injectShapesHelper(JourneyBusesMapOverlay instance,
      ShapeHelper shapesHelper) {
    // Direct assignment with no null check, so shapesHelper must be reachable from this package.
    // JourneyBusesMapOverlay_Factory calls this same method.
    instance.shapesHelper = shapesHelper;
  }

  public static void injectJourneyHelper(JourneyBusesMapOverlay instance,
      JourneyHelper journeyHelper) {
    // The last write of the sequence. When injectMembers reaches the end of this call, all six
    // fields have been assigned.
    instance.journeyHelper = journeyHelper;
  }
}
