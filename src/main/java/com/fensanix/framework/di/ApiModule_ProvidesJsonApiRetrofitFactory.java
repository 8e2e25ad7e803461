/*
 * Supplies a Retrofit instance to Dagger via ApiModule.providesJsonApiRetrofit, which receives an
 * OkHttpClient and a Retrofit.Builder resolved from two injected providers. get() pulls both and
 * delegates to the static helper. The helper calls the module and fails with a
 * NullPointerException if the result is null, so a null Retrofit never reaches dependents.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesJsonApiRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_ProvidesJsonApiRetrofitFactory(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments resolve left to right, client first, and nothing is cached, so each call repeats
    // both lookups and the module call.
    return providesJsonApiRetrofit(module, okHttpClientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ApiModule_ProvidesJsonApiRetrofitFactory create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvidesJsonApiRetrofitFactory(module, okHttpClientProvider, retrofitBuilderProvider);
  }

  public static Retrofit providesJsonApiRetrofit(ApiModule instance, OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.providesJsonApiRetrofit(okHttpClient, retrofitBuilder));
  }
}
