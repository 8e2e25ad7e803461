/*
 * Supplies an AttractionsUiModule to the Dagger graph by passing a resolved Context to
 * EventsModule.providesAttractionsUiModule. get() resolves the context and delegates to the static
 * helper, which callers holding a Context can use directly.
 */
package com.fensanix.events.di;

import android.content.Context;

import com.fensanix.features.attractions.di.AttractionsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidesAttractionsUiModuleFactory implements Factory<AttractionsUiModule> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  public EventsModule_ProvidesAttractionsUiModuleFactory(EventsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttractionsUiModule get() {
    // The context provider is asked on each call, and this class stores no result.
    return providesAttractionsUiModule(module, contextProvider.get());
  }

  public static EventsModule_ProvidesAttractionsUiModuleFactory create(EventsModule module,
      Provider<Context> contextProvider) {
    return new EventsModule_ProvidesAttractionsUiModuleFactory(module, contextProvider);
  }

  public static AttractionsUiModule providesAttractionsUiModule(EventsModule instance,
      Context context) {
    // A null from the module method makes checkNotNullFromProvides throw instead of handing null
    // to dependents.
    return Preconditions.checkNotNullFromProvides(instance.providesAttractionsUiModule(context));
  }
}
