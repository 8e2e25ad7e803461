/*
 * Creates a FavouritesApiService from Retrofit: get() takes a Retrofit from the retrofit provider
 * and passes it to MooseModule.providesFavouritesApiService, with the static helper refusing a
 * null service.
 */
package com.fensanix.moose.di;

import com.fensanix.features.favourites.api.helper.FavouritesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesFavouritesApiServiceFactory implements Factory<FavouritesApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MooseModule_ProvidesFavouritesApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavouritesApiService get() {
    // Retrofit is requested on every call, and no service is kept here, so repeated calls reach
    // the module method each time.
    return providesFavouritesApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesFavouritesApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    // Takes the same arguments as the constructor and adds no checks of its own.
    return new MooseModule_ProvidesFavouritesApiServiceFactory(module, retrofitProvider);
  }

  public static FavouritesApiService providesFavouritesApiService(MooseModule instance,
      Retrofit retrofit) {
    // A null service from the module causes a NullPointerException here instead of later at its
    // first use.
    return Preconditions.checkNotNullFromProvides(instance.providesFavouritesApiService(retrofit));
  }
}
