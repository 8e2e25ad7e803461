/*
 * Supplies a Context to Dagger by passing the Context from another provider through
 * FrameworkModule.providesAppContext and returning what the module gives back. The static helper
 * throws a NullPointerException on a null result, so dependents receive a non-null Context.
 */
package com.fensanix.framework.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkModule_ProvidesAppContextFactory implements Factory<Context> {
  private final FrameworkModule module;

  private final Provider<Context> contextProvider;

  public FrameworkModule_ProvidesAppContextFactory(FrameworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // The input Context is fetched on every call, and the module decides which Context is
    // returned.
    return providesAppContext(module, contextProvider.get());
  }

  public static FrameworkModule_ProvidesAppContextFactory create(FrameworkModule module,
      Provider<Context> contextProvider) {
    return new FrameworkModule_ProvidesAppContextFactory(module, contextProvider);
  }

  public static Context providesAppContext(FrameworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppContext(context));
  }
}
