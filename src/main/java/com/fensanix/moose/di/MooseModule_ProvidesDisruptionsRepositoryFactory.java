/*
 * Wraps a DisruptionsDataSource into a DisruptionsRepository: get() first resolves the data source
 * from remoteDataSourceProvider, then hands it to MooseModule.providesDisruptionsRepository, and
 * the static helper rejects a null repository.
 */
package com.fensanix.moose.di;

import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;
import com.fensanix.features.disruptions.api.source.DisruptionsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MooseModule_ProvidesDisruptionsRepositoryFactory implements Factory<DisruptionsRepository> {
  private final MooseModule module;

  /**
   * Any DisruptionsDataSource provider fits here; this class does not care how that source is
   * built.
   */
  private final Provider<DisruptionsDataSource> remoteDataSourceProvider;

  public MooseModule_ProvidesDisruptionsRepositoryFactory(MooseModule module,
      Provider<DisruptionsDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DisruptionsRepository get() {
    // The data source is built before the module method runs, so a failure while building it stops
    // repository creation at that point.
    return providesDisruptionsRepository(module, remoteDataSourceProvider.get());
  }

  public static MooseModule_ProvidesDisruptionsRepositoryFactory create(MooseModule module,
      Provider<DisruptionsDataSource> remoteDataSourceProvider) {
    return new MooseModule_ProvidesDisruptionsRepositoryFactory(module, remoteDataSourceProvider);
  }

  public static DisruptionsRepository providesDisruptionsRepository(MooseModule instance,
      DisruptionsDataSource remoteDataSource) {
    // A null repository from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDisruptionsRepository(remoteDataSource));
  }
}
