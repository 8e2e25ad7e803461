/*
 * Supplies a ServicesApiService for injection: get() takes a Retrofit from its provider and hands
 * it to MooseModule.providesServicesApiService, and create() wraps the module and provider. The
 * factory keeps no result, so repeated get() calls each run the module method with a fresh
 * provider lookup.
 */
package com.fensanix.moose.di;

import com.fensanix.features.services.api.service.ServicesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesServicesApiServiceFactory implements Factory<ServicesApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MooseModule_ProvidesServicesApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServicesApiService get() {
    return providesServicesApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesServicesApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MooseModule_ProvidesServicesApiServiceFactory(module, retrofitProvider);
  }

  public static ServicesApiService providesServicesApiService(MooseModule instance,
      Retrofit retrofit) {
    // Rejects a null from the module method with a NullPointerException so it never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesServicesApiService(retrofit));
  }
}
