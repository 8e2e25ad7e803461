/*
 * Produces a LinesDataSource from a Retrofit instance: get() resolves Retrofit through its
 * provider and hands it to MooseModule.providesLinesDataSource, with the static helper failing on
 * a null result.
 */
package com.fensanix.moose.di;

import com.fensanix.features.lines.api.source.LinesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesLinesDataSourceFactory implements Factory<LinesDataSource> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MooseModule_ProvidesLinesDataSourceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LinesDataSource get() {
    // Retrofit is resolved before the module call, so a failure in that provider stops the data
    // source from being built.
    return providesLinesDataSource(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesLinesDataSourceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    // Takes the same arguments as the constructor; nothing is validated until get() runs.
    return new MooseModule_ProvidesLinesDataSourceFactory(module, retrofitProvider);
  }

  public static LinesDataSource providesLinesDataSource(MooseModule instance, Retrofit retrofit) {
    // A null data source from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesLinesDataSource(retrofit));
  }
}
