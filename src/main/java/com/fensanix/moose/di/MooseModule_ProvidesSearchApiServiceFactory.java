/*
 * Supplies a SearchApiService for injection: get() pulls a Retrofit from its provider and passes
 * it to MooseModule.providesSearchApiService, and create() builds the factory from the module and
 * that provider. No result is kept here, so each get() call runs the module method again.
 */
package com.fensanix.moose.di;

import com.fensanix.features.search.api.helper.SearchApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesSearchApiServiceFactory implements Factory<SearchApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MooseModule_ProvidesSearchApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApiService get() {
    return providesSearchApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesSearchApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MooseModule_ProvidesSearchApiServiceFactory(module, retrofitProvider);
  }

  public static SearchApiService providesSearchApiService(MooseModule instance,
      Retrofit retrofit) {
    // A null return from the module method fails here with a NullPointerException instead of being
    // handed to whoever asked for the service.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchApiService(retrofit));
  }
}
