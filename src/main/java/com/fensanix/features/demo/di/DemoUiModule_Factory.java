/*
 * Dagger factory for DemoUiModule: each get() takes a Context from contextProvider and builds a
 * new module with it through newInstance, while create() only wraps the provider.
 */
package com.fensanix.features.demo.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DemoUiModule_Factory implements Factory<DemoUiModule> {
  private final Provider<Context> contextProvider;

  public DemoUiModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DemoUiModule get() {
    return newInstance(contextProvider.get());
  }

  public static DemoUiModule_Factory create(Provider<Context> contextProvider) {
    return new DemoUiModule_Factory(contextProvider);
  }

  public static DemoUiModule newInstance(Context context) {
    return new DemoUiModule(context);
  }
}
