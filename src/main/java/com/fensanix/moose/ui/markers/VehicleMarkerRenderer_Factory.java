/*
 * Same shape for VehicleMarkerRenderer: create hands out the single factory held by
 * InstanceHolder, and get delegates to newInstance, which returns a new renderer each time.
 */
package com.fensanix.moose.ui.markers;

import dagger.internal.Factory;

public final class VehicleMarkerRenderer_Factory implements Factory<VehicleMarkerRenderer> {
  public VehicleMarkerRenderer_Factory() {
  }

  @Override
  public VehicleMarkerRenderer get() {
    return newInstance();
  }

  public static VehicleMarkerRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VehicleMarkerRenderer newInstance() {
    return new VehicleMarkerRenderer();
  }

  private static final class InstanceHolder {
    private static final VehicleMarkerRenderer_Factory INSTANCE = new VehicleMarkerRenderer_Factory();
  }
}
