/*
 * Supplies the Retrofit instance by passing an OkHttpClient and a Retrofit.Builder, each fetched
 * from its own provider, to AppModule.providesRetrofit. Retrofit is the input that the
 * OperatorApiService and ReleaseApiService factories take, and get() repeats both lookups and the
 * module call each time.
 */
package com.fensanix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public AppModule_ProvidesRetrofitFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on every call, the client first and then the builder.
    return providesRetrofit(module, okHttpClientProvider.get(), retrofitBuilderProvider.get());
  }

  public static AppModule_ProvidesRetrofitFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new AppModule_ProvidesRetrofitFactory(module, okHttpClientProvider, retrofitBuilderProvider);
  }

  public static Retrofit providesRetrofit(AppModule instance, OkHttpClient okhttp,
      Retrofit.Builder retrofitBuilder) {
    // A null Retrofit from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofit(okhttp, retrofitBuilder));
  }
}
