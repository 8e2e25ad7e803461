/*
 * Supplies a ShapeApiService to Dagger by passing a Retrofit instance from the injected provider
 * to ApiModule.providesShapeApiService. get() resolves the Retrofit and delegates to the static
 * helper, which throws a NullPointerException if the module returns null instead of a service.
 */
package com.fensanix.framework.di;

import com.fensanix.api.helper.ShapeApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesShapeApiServiceFactory implements Factory<ShapeApiService> {
  private final ApiModule module;

  /**
   * Whichever Retrofit binding this provider points to is the one the service is built on.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesShapeApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShapeApiService get() {
    return providesShapeApiService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesShapeApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesShapeApiServiceFactory(module, retrofitProvider);
  }

  public static ShapeApiService providesShapeApiService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesShapeApiService(retrofit));
  }
}
