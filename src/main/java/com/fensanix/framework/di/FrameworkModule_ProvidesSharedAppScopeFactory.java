/*
 * Supplies the scope from FrameworkModule.providesSharedAppScope to Dagger, failing with
 * NullPointerException if the module returns null.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class FrameworkModule_ProvidesSharedAppScopeFactory implements Factory<CoroutineScope> {
  private final FrameworkModule module;

  public FrameworkModule_ProvidesSharedAppScopeFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    // The module builds a new CoroutineScope each time, so one shared scope depends on the holder
    // keeping the first result.
    return providesSharedAppScope(module);
  }

  public static FrameworkModule_ProvidesSharedAppScopeFactory create(FrameworkModule module) {
    return new FrameworkModule_ProvidesSharedAppScopeFactory(module);
  }

  public static CoroutineScope providesSharedAppScope(FrameworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSharedAppScope());
  }
}
