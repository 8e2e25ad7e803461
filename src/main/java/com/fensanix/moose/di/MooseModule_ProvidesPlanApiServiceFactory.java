/*
 * Creates a PlanApiService from Retrofit: get() fetches Retrofit from its provider and calls
 * MooseModule.providesPlanApiService through the static helper, which rejects a null service.
 */
package com.fensanix.moose.di;

import com.fensanix.features.journeyplanner.api.helper.PlanApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesPlanApiServiceFactory implements Factory<PlanApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MooseModule_ProvidesPlanApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlanApiService get() {
    // Retrofit is resolved at call time, so the factory can be built before any Retrofit instance
    // exists.
    return providesPlanApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesPlanApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    // Takes the same arguments as the constructor and checks neither.
    return new MooseModule_ProvidesPlanApiServiceFactory(module, retrofitProvider);
  }

  public static PlanApiService providesPlanApiService(MooseModule instance, Retrofit retrofit) {
    // Throws a NullPointerException when the module returns null, so callers never receive a null
    // PlanApiService.
    return Preconditions.checkNotNullFromProvides(instance.providesPlanApiService(retrofit));
  }
}
