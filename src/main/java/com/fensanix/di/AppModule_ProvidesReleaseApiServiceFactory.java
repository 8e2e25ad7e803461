/*
 * Produces the ReleaseApiService by giving a Retrofit from retrofitProvider to
 * AppModule.providesReleaseApiService. Nothing is cached: each get() obtains Retrofit and invokes
 * the module method once more.
 */
package com.fensanix.di;

import com.fensanix.features.whatsnew.api.helper.ReleaseApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesReleaseApiServiceFactory implements Factory<ReleaseApiService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesReleaseApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReleaseApiService get() {
    // Retrofit is obtained on each call, so a Retrofit binding must be resolvable whenever this
    // value is requested.
    return providesReleaseApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesReleaseApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesReleaseApiServiceFactory(module, retrofitProvider);
  }

  public static ReleaseApiService providesReleaseApiService(AppModule instance,
      Retrofit retrofit) {
    // A null from the module method causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesReleaseApiService(retrofit));
  }
}
