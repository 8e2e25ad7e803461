/*
 * Produces the OperatorApiService for injection by handing a Retrofit instance from
 * retrofitProvider to AppModule.providesOperatorApiService. A Retrofit binding must therefore be
 * available, and each get() fetches Retrofit and calls the module method again.
 */
package com.fensanix.di;

import com.fensanix.api.service.OperatorApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesOperatorApiServiceFactory implements Factory<OperatorApiService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesOperatorApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OperatorApiService get() {
    return providesOperatorApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesOperatorApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesOperatorApiServiceFactory(module, retrofitProvider);
  }

  public static OperatorApiService providesOperatorApiService(AppModule instance,
      Retrofit retrofit) {
    // Rejects a null service with a NullPointerException rather than passing it on.
    return Preconditions.checkNotNullFromProvides(instance.providesOperatorApiService(retrofit));
  }
}
