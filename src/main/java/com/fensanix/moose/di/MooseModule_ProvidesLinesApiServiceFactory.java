/*
 * Creates a LinesApiService from Retrofit: get() obtains a Retrofit from its provider and calls
 * MooseModule.providesLinesApiService through the static helper, which rejects null.
 */
package com.fensanix.moose.di;

import com.fensanix.features.lines.api.helper.LinesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesLinesApiServiceFactory implements Factory<LinesApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MooseModule_ProvidesLinesApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LinesApiService get() {
    // Retrofit is requested per call, and this class keeps no service, so each call asks the
    // module again.
    return providesLinesApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesLinesApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    // Takes the same arguments as the constructor and checks neither.
    return new MooseModule_ProvidesLinesApiServiceFactory(module, retrofitProvider);
  }

  public static LinesApiService providesLinesApiService(MooseModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides raises a NullPointerException instead of returning a null service.
    return Preconditions.checkNotNullFromProvides(instance.providesLinesApiService(retrofit));
  }
}
