/*
 * Supplies a StopsApiService for injection by pulling a Retrofit from its provider on each get()
 * and handing it to MooseModule.providesStopsApiService. create() and the constructor only store
 * the module and the provider, and no result is kept between calls.
 */
package com.fensanix.moose.di;

import com.fensanix.api.helper.StopsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesStopsApiServiceFactory implements Factory<StopsApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MooseModule_ProvidesStopsApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StopsApiService get() {
    return providesStopsApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesStopsApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MooseModule_ProvidesStopsApiServiceFactory(module, retrofitProvider);
  }

  public static StopsApiService providesStopsApiService(MooseModule instance, Retrofit retrofit) {
    // Rejects a null service from the module method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesStopsApiService(retrofit));
  }
}
