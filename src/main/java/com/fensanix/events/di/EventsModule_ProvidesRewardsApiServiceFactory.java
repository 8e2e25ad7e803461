/*
 * Supplies a RewardsApiService to the Dagger graph by calling
 * EventsModule.providesRewardsApiService with a Retrofit taken from its provider. get() and the
 * static helper share one path, so the null check covers both.
 */
package com.fensanix.events.di;

import com.fensanix.features.rewards.api.helper.RewardsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EventsModule_ProvidesRewardsApiServiceFactory implements Factory<RewardsApiService> {
  private final EventsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EventsModule_ProvidesRewardsApiServiceFactory(EventsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RewardsApiService get() {
    // Each get() resolves Retrofit and calls the module method anew, with no caching in this
    // class.
    return providesRewardsApiService(module, retrofitProvider.get());
  }

  public static EventsModule_ProvidesRewardsApiServiceFactory create(EventsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EventsModule_ProvidesRewardsApiServiceFactory(module, retrofitProvider);
  }

  public static RewardsApiService providesRewardsApiService(EventsModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module returns null, so a null service fails here.
    return Preconditions.checkNotNullFromProvides(instance.providesRewardsApiService(retrofit));
  }
}
