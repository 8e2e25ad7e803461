/*
 * Supplies a FavouritesUiModule: get() pulls a Context from its provider and routes it through the
 * static providesFavouritesUiModule, which calls MooseModule and fails fast on null.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.favourites.di.FavouritesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesFavouritesUiModuleFactory implements Factory<FavouritesUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  public MooseModule_ProvidesFavouritesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavouritesUiModule get() {
    // The Context is resolved per call, so a provider that returns different Contexts yields
    // modules built from each one.
    return providesFavouritesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesFavouritesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesFavouritesUiModuleFactory(module, contextProvider);
  }

  /**
   * Static entry point that skips the factory instance entirely, needing only a module and a
   * Context.
   */
  public static FavouritesUiModule providesFavouritesUiModule(MooseModule instance,
      Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFavouritesUiModule(context));
  }
}
