/*
 * Sets the lines, vehicles, shapes and marker-renderer fields of an existing
 * LiveVehiclesMapOverlay. The injector holds one provider per field, and injectMembers draws a
 * value from each and routes it through the matching static method, which assigns the field
 * directly. LiveVehiclesMapOverlay_Factory reuses these same static methods after constructing an
 * overlay. That means they serve both overlays built by the factory and overlays created
 * elsewhere, and the overlay's fields must stay visible to this package.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveVehiclesMapOverlay_MembersInjector implements MembersInjector<LiveVehiclesMapOverlay> {
  private final Provider<LinesProvider> linesProvider;

  private final Provider<VehiclesProvider> vehiclesProvider;

  private final Provider<ShapesProvider> shapesProvider;

  private final Provider<VehicleMarkerRenderer> markerRendererProvider;

  public LiveVehiclesMapOverlay_MembersInjector(Provider<LinesProvider> linesProvider,
      Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    this.linesProvider = linesProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.shapesProvider = shapesProvider;
    this.markerRendererProvider = markerRendererProvider;
  }

  public static MembersInjector<LiveVehiclesMapOverlay> create(Provider<LinesProvider> linesProvider,
      Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    return new LiveVehiclesMapOverlay_MembersInjector(linesProvider, vehiclesProvider, shapesProvider, markerRendererProvider);
  }

  @Override
  public void injectMembers(LiveVehiclesMapOverlay instance) {
    // Same order as in LiveVehiclesMapOverlay_Factory.get(), so a provider that throws leaves
    // every field after it unset in either path.
    injectLinesProvider(instance, linesProvider.get());
    injectVehiclesProvider(instance, vehiclesProvider.get());
    injectShapesProvider(instance, shapesProvider.get());
    injectMarkerRenderer(instance, markerRendererProvider.get());
  }

  public static void injectLinesProvider(LiveVehiclesMapOverlay instance,
      LinesProvider linesProvider) {
    // Plain assignment with no null check, and calling it again replaces the previous value.
    instance.linesProvider = linesProvider;
  }

  public static void injectVehiclesProvider(LiveVehiclesMapOverlay instance,
      VehiclesProvider vehiclesProvider) {
    instance.vehiclesProvider = vehiclesProvider;
  }

  public static void injectShapesProvider(LiveVehiclesMapOverlay instance,
      ShapesProvider shapesProvider) {
    instance.shapesProvider = shapesProvider;
  }

  public static void injectMarkerRenderer(LiveVehiclesMapOverlay instance,
      VehicleMarkerRenderer markerRenderer) {
    // Last field set, so once this returns, the overlay has all four dependencies.
    instance.markerRenderer = markerRenderer;
  }
}
