/*
 * Supplies a Retrofit instance to Dagger through ApiModule.providesHalApiRetrofit. The method
 * combines an OkHttpClient and a Retrofit.Builder, each from its own provider. get() resolves both
 * and passes them to the static helper, which calls the module and throws a NullPointerException
 * if it returns null.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesHalApiRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_ProvidesHalApiRetrofitFactory(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client is resolved before the builder, and
    // both are looked up again on every call.
    return providesHalApiRetrofit(module, okHttpClientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ApiModule_ProvidesHalApiRetrofitFactory create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvidesHalApiRetrofitFactory(module, okHttpClientProvider, retrofitBuilderProvider);
  }

  public static Retrofit providesHalApiRetrofit(ApiModule instance, OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.providesHalApiRetrofit(okHttpClient, retrofitBuilder));
  }
}
