/*
 * Assembles a LinesRepository from three dependencies: get() resolves a LinesDataSource, a
 * ServicesApiService and a CoroutineScope from their providers, then passes all three to
 * MooseModule.providesLinesRepository, and the static helper rejects a null repository. No
 * dependency or result is stored, so each get() resolves every provider again.
 */
package com.fensanix.moose.di;

import com.fensanix.features.lines.api.repository.LinesRepository;
import com.fensanix.features.lines.api.source.LinesDataSource;
import com.fensanix.features.services.api.service.ServicesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MooseModule_ProvidesLinesRepositoryFactory implements Factory<LinesRepository> {
  private final MooseModule module;

  private final Provider<LinesDataSource> dataSourceProvider;

  private final Provider<ServicesApiService> servicesApiProvider;

  /**
   * Supplies the CoroutineScope named externalScope; it is passed to the module method unchanged.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  public MooseModule_ProvidesLinesRepositoryFactory(MooseModule module,
      Provider<LinesDataSource> dataSourceProvider,
      Provider<ServicesApiService> servicesApiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.servicesApiProvider = servicesApiProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public LinesRepository get() {
    // Java evaluates arguments left to right, so the data source is resolved first, then the
    // services API, then the scope; if an earlier provider throws, the later ones are never asked.
    return providesLinesRepository(module, dataSourceProvider.get(), servicesApiProvider.get(), externalScopeProvider.get());
  }

  public static MooseModule_ProvidesLinesRepositoryFactory create(MooseModule module,
      Provider<LinesDataSource> dataSourceProvider,
      Provider<ServicesApiService> servicesApiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    // Takes the same arguments as the constructor in the same order; swapping two providers of
    // different types fails to compile, but no argument is checked for null.
    return new MooseModule_ProvidesLinesRepositoryFactory(module, dataSourceProvider, servicesApiProvider, externalScopeProvider);
  }

  public static LinesRepository providesLinesRepository(MooseModule instance,
      LinesDataSource dataSource, ServicesApiService servicesApi,
      CoroutineScope externalScope) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLinesRepository(dataSource, servicesApi, externalScope));
  }
}
