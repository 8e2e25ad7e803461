/*
 * Dagger factory for the module's function that turns a parent ViewGroup into a ticket advert
 * View. The provider method takes no dependencies, so the factory holds only the module, and each
 * get simply asks it again, with a null result rejected by checkNotNullFromProvides.
 */
package com.fensanix.moose.di;

import android.view.View;
import android.view.ViewGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public final class MooseModule_ProvidesTicketAdvertViewProviderFactory implements Factory<Function1<ViewGroup, View>> {
  private final MooseModule module;

  public MooseModule_ProvidesTicketAdvertViewProviderFactory(MooseModule module) {
    this.module = module;
  }

  @Override
  public Function1<ViewGroup, View> get() {
    return providesTicketAdvertViewProvider(module);
  }

  public static MooseModule_ProvidesTicketAdvertViewProviderFactory create(MooseModule module) {
    return new MooseModule_ProvidesTicketAdvertViewProviderFactory(module);
  }

  public static Function1<ViewGroup, View> providesTicketAdvertViewProvider(MooseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesTicketAdvertViewProvider());
  }
}
