/*
 * Builds a JourneyApiService from a Retrofit instance: get() fetches Retrofit from its provider,
 * passes it to MooseModule.providesJourneyApiService, and the static helper rejects a null service
 * before returning it.
 */
package com.fensanix.moose.di;

import com.fensanix.features.linejourney.api.helper.JourneyApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesJourneyApiServiceFactory implements Factory<JourneyApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MooseModule_ProvidesJourneyApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JourneyApiService get() {
    // If the Retrofit provider throws, the module method is not reached and no service is
    // produced.
    return providesJourneyApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesJourneyApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    // Takes the same arguments as the constructor and checks neither of them.
    return new MooseModule_ProvidesJourneyApiServiceFactory(module, retrofitProvider);
  }

  public static JourneyApiService providesJourneyApiService(MooseModule instance,
      Retrofit retrofit) {
    // Null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesJourneyApiService(retrofit));
  }
}
