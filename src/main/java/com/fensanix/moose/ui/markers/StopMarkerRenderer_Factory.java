/*
 * Factory for StopMarkerRenderer in the same shape: no dependencies, a single lazily created
 * factory instance from create, and a fresh renderer from each get or newInstance.
 */
package com.fensanix.moose.ui.markers;

import dagger.internal.Factory;

public final class StopMarkerRenderer_Factory implements Factory<StopMarkerRenderer> {
  public StopMarkerRenderer_Factory() {
  }

  @Override
  public StopMarkerRenderer get() {
    return newInstance();
  }

  public static StopMarkerRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StopMarkerRenderer newInstance() {
    return new StopMarkerRenderer();
  }

  private static final class InstanceHolder {
    private static final StopMarkerRenderer_Factory INSTANCE = new StopMarkerRenderer_Factory();
  }
}
