/*
 * Creates a DisruptionsDataSource from a Retrofit instance: get() fetches Retrofit from its
 * provider and passes it to MooseModule.providesDisruptionsApiDataSource, with the static helper
 * rejecting a null data source.
 */
package com.fensanix.moose.di;

import com.fensanix.features.disruptions.api.source.DisruptionsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesDisruptionsApiDataSourceFactory implements Factory<DisruptionsDataSource> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MooseModule_ProvidesDisruptionsApiDataSourceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DisruptionsDataSource get() {
    // Retrofit is looked up on every call; no data source is stored in this class, so any reuse
    // has to come from the module method or from whoever holds this factory.
    return providesDisruptionsApiDataSource(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesDisruptionsApiDataSourceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MooseModule_ProvidesDisruptionsApiDataSourceFactory(module, retrofitProvider);
  }

  public static DisruptionsDataSource providesDisruptionsApiDataSource(MooseModule instance,
      Retrofit retrofit) {
    // Throws a NullPointerException when the module returns null, so a non-null source is all that
    // callers ever receive.
    return Preconditions.checkNotNullFromProvides(instance.providesDisruptionsApiDataSource(retrofit));
  }
}
