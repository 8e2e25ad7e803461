/*
 * Supplies a TopupsApiService, a type from the tickets feature package, by asking the PuffinModule
 * for it with a Retrofit resolved through its Provider on every get and guarding the result
 * against null.
 */
package com.fensanix.puffin.di;

import com.fensanix.features.tickets.api.helpers.TopupsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesTopupsApiServiceFactory implements Factory<TopupsApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PuffinModule_ProvidesTopupsApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TopupsApiService get() {
    // The Retrofit lookup happens inside get, so a failure in that provider surfaces at the first
    // request, not at factory creation.
    return providesTopupsApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesTopupsApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesTopupsApiServiceFactory(module, retrofitProvider);
  }

  public static TopupsApiService providesTopupsApiService(PuffinModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesTopupsApiService(retrofit));
  }
}
