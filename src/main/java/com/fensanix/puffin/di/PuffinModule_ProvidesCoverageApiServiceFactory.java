/*
 * Supplies a CoverageApiService by calling PuffinModule.providesCoverageApiService with a Retrofit
 * fetched through its Provider at the moment get is invoked, so constructing this factory resolves
 * nothing.
 */
package com.fensanix.puffin.di;

import com.fensanix.features.coverage.api.helpers.CoverageApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesCoverageApiServiceFactory implements Factory<CoverageApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PuffinModule_ProvidesCoverageApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoverageApiService get() {
    return providesCoverageApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesCoverageApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesCoverageApiServiceFactory(module, retrofitProvider);
  }

  public static CoverageApiService providesCoverageApiService(PuffinModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException otherwise, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesCoverageApiService(retrofit));
  }
}
