/*
 * Supplies a LocationRepository by calling the module's providesLocationRepository with a Context
 * read from the provider. Each get() calls the module method again, because nothing is cached at
 * this level.
 */
package com.fensanix.mapping.di;

import android.content.Context;

import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MappingModule_ProvidesLocationRepositoryFactory implements Factory<LocationRepository> {
  private final MappingModule module;

  private final Provider<Context> contextProvider;

  public MappingModule_ProvidesLocationRepositoryFactory(MappingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationRepository get() {
    return providesLocationRepository(module, contextProvider.get());
  }

  public static MappingModule_ProvidesLocationRepositoryFactory create(MappingModule module,
      Provider<Context> contextProvider) {
    return new MappingModule_ProvidesLocationRepositoryFactory(module, contextProvider);
  }

  public static LocationRepository providesLocationRepository(MappingModule instance,
      Context context) {
    // A null returned by the module method becomes a NullPointerException here, so callers of this
    // factory never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationRepository(context));
  }
}
