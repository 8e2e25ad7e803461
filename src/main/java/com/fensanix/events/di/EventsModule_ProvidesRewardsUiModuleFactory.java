/*
 * Supplies a RewardsUiModule to the Dagger graph by passing a resolved Context to
 * EventsModule.providesRewardsUiModule. get() resolves the context and delegates to the static
 * helper, which callers can also use directly.
 */
package com.fensanix.events.di;

import android.content.Context;

import com.fensanix.features.rewards.di.RewardsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidesRewardsUiModuleFactory implements Factory<RewardsUiModule> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  public EventsModule_ProvidesRewardsUiModuleFactory(EventsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RewardsUiModule get() {
    // The context provider is asked on each call, and this class keeps no result.
    return providesRewardsUiModule(module, contextProvider.get());
  }

  public static EventsModule_ProvidesRewardsUiModuleFactory create(EventsModule module,
      Provider<Context> contextProvider) {
    return new EventsModule_ProvidesRewardsUiModuleFactory(module, contextProvider);
  }

  public static RewardsUiModule providesRewardsUiModule(EventsModule instance, Context context) {
    // A null from the module method makes checkNotNullFromProvides throw rather than pass null on.
    return Preconditions.checkNotNullFromProvides(instance.providesRewardsUiModule(context));
  }
}
