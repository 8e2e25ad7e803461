/*
 * Supplies a BikeShareApiService by passing a Retrofit instance to the module's provides method.
 * get resolves Retrofit from its provider and calls the module again on every call, with no
 * caching here.
 */
package com.fensanix.features.explore.di;

import com.fensanix.features.explore.api.helper.BikeShareApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreModule_ProvidesBikeShareApiServiceFactory implements Factory<BikeShareApiService> {
  private final ExploreModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExploreModule_ProvidesBikeShareApiServiceFactory(ExploreModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BikeShareApiService get() {
    return providesBikeShareApiService(module, retrofitProvider.get());
  }

  // Static entry point that builds the factory from a module and a Retrofit provider.
  public static ExploreModule_ProvidesBikeShareApiServiceFactory create(
      ExploreModule module, Provider<Retrofit> retrofitProvider) {
    return new ExploreModule_ProvidesBikeShareApiServiceFactory(module, retrofitProvider);
  }

  public static BikeShareApiService providesBikeShareApiService(ExploreModule module,
      Retrofit retrofit) {
    // If the module returns null, this throws a NullPointerException instead of passing the null
    // on.
    return Preconditions.checkNotNullFromProvides(module.providesBikeShareApiService(retrofit));
  }
}
