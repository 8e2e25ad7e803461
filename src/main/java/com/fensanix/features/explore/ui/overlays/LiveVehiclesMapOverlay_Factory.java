/*
 * Builds fully wired LiveVehiclesMapOverlay objects on demand. Each get() call makes a new overlay
 * with its no-argument constructor. It then fills the lines, vehicles, shapes and marker-renderer
 * fields by drawing from the four stored providers and passing the values to the static setters of
 * LiveVehiclesMapOverlay_MembersInjector, so field setting is shared with that class rather than
 * written again here.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveVehiclesMapOverlay_Factory implements Factory<LiveVehiclesMapOverlay> {
  private final Provider<LinesProvider> linesProvider;

  private final Provider<VehiclesProvider> vehiclesProvider;

  private final Provider<ShapesProvider> shapesProvider;

  private final Provider<VehicleMarkerRenderer> markerRendererProvider;

  public LiveVehiclesMapOverlay_Factory(Provider<LinesProvider> linesProvider,
      Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    this.linesProvider = linesProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.shapesProvider = shapesProvider;
    this.markerRendererProvider = markerRendererProvider;
  }

  @Override
  public LiveVehiclesMapOverlay get() {
    // A fresh object on every call, because nothing here caches the overlay.
    LiveVehiclesMapOverlay instance = newInstance();
    // The overlay is returned only after all four fields are set. Its constructor runs before any
    // dependency is present, so the constructor must not use them.
    LiveVehiclesMapOverlay_MembersInjector.injectLinesProvider(instance, linesProvider.get());
    LiveVehiclesMapOverlay_MembersInjector.injectVehiclesProvider(instance, vehiclesProvider.get());
    LiveVehiclesMapOverlay_MembersInjector.injectShapesProvider(instance, shapesProvider.get());
    LiveVehiclesMapOverlay_MembersInjector.injectMarkerRenderer(instance, markerRendererProvider.get());
    return instance;
  }

  public static LiveVehiclesMapOverlay_Factory create(Provider<LinesProvider> linesProvider,
      Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    return new LiveVehiclesMapOverlay_Factory(linesProvider, vehiclesProvider, shapesProvider, markerRendererProvider);
  }

  public static LiveVehiclesMapOverlay newInstance() {
    // Builds the overlay without touching any provider, and its four fields stay at their defaults
    // until the inject methods set them.
    return new LiveVehiclesMapOverlay();
  }
}
