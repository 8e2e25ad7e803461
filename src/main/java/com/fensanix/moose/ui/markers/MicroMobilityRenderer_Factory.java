/*
 * Dagger factory for a renderer built with no arguments: create hands out one shared factory,
 * initialised on first use by the holder class, while get builds a new renderer on every call.
 */
package com.fensanix.moose.ui.markers;

import dagger.internal.Factory;

public final class MicroMobilityRenderer_Factory implements Factory<MicroMobilityRenderer> {
  public MicroMobilityRenderer_Factory() {
  }

  @Override
  public MicroMobilityRenderer get() {
    return newInstance();
  }

  public static MicroMobilityRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MicroMobilityRenderer newInstance() {
    return new MicroMobilityRenderer();
  }

  private static final class InstanceHolder {
    private static final MicroMobilityRenderer_Factory INSTANCE = new MicroMobilityRenderer_Factory();
  }
}
