/*
 * Builds the Retrofit instance for config calls. It gives ConfigModule.providesRetrofit a base URL
 * string, an OkHttpClient and a Retrofit.Builder, each drawn from a provider. In
 * DaggerConfigComponent the URL comes from the configApi string passed to the component builder,
 * and the client and builder come from ApiModule bindings.
 */
package com.fensanix.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ConfigModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final ConfigModule module;

  /**
   * Supplies the base URL. In the component it returns exactly the configApi string given to the
   * builder, on every call.
   */
  private final Provider<String> urlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ConfigModule_ProvidesRetrofitFactory(ConfigModule module, Provider<String> urlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(module, urlProvider.get(), okHttpClientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ConfigModule_ProvidesRetrofitFactory create(ConfigModule module,
      Provider<String> urlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ConfigModule_ProvidesRetrofitFactory(module, urlProvider, okHttpClientProvider, retrofitBuilderProvider);
  }

  public static Retrofit providesRetrofit(ConfigModule instance, String url, OkHttpClient okHttp,
      Retrofit.Builder builder) {
    // A null return from the module becomes a NullPointerException rather than a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofit(url, okHttp, builder));
  }
}
