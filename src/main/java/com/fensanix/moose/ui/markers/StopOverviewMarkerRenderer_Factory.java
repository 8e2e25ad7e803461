/*
 * Supplies StopOverviewMarkerRenderer objects for dependency injection: create returns one shared
 * factory, built when the nested InstanceHolder class is first touched, while get and newInstance
 * build a new renderer on every call.
 */
package com.fensanix.moose.ui.markers;

import dagger.internal.Factory;

public final class StopOverviewMarkerRenderer_Factory implements Factory<StopOverviewMarkerRenderer> {
  public StopOverviewMarkerRenderer_Factory() {
  }

  @Override
  public StopOverviewMarkerRenderer get() {
    return newInstance();
  }

  public static StopOverviewMarkerRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StopOverviewMarkerRenderer newInstance() {
    return new StopOverviewMarkerRenderer();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises InstanceHolder only on its first use, so INSTANCE is created lazily and
     * exactly once with no explicit locking.
     */
    private static final StopOverviewMarkerRenderer_Factory INSTANCE = new StopOverviewMarkerRenderer_Factory();
  }
}
