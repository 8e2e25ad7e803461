/*
 * Supplies a ServicesRepository for injection by combining two inputs: a ServicesApiService and a
 * CoroutineScope, each pulled from its own provider on every get() call. Both are passed to
 * MooseModule.providesServicesRepository, whose result is checked for null before it is returned.
 * create() and the constructor only store the module and the two providers, so no dependency is
 * resolved until get() runs.
 */
package com.fensanix.moose.di;

import com.fensanix.features.services.api.repository.ServicesRepository;
import com.fensanix.features.services.api.service.ServicesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MooseModule_ProvidesServicesRepositoryFactory implements Factory<ServicesRepository> {
  private final MooseModule module;

  private final Provider<ServicesApiService> servicesApiProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public MooseModule_ProvidesServicesRepositoryFactory(MooseModule module,
      Provider<ServicesApiService> servicesApiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.module = module;
    this.servicesApiProvider = servicesApiProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public ServicesRepository get() {
    // The API service is requested before the scope, and both are requested anew on each call;
    // nothing is kept between calls.
    return providesServicesRepository(module, servicesApiProvider.get(), externalScopeProvider.get());
  }

  public static MooseModule_ProvidesServicesRepositoryFactory create(MooseModule module,
      Provider<ServicesApiService> servicesApiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new MooseModule_ProvidesServicesRepositoryFactory(module, servicesApiProvider, externalScopeProvider);
  }

  public static ServicesRepository providesServicesRepository(MooseModule instance,
      ServicesApiService servicesApi, CoroutineScope externalScope) {
    // A null repository from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesServicesRepository(servicesApi, externalScope));
  }
}
