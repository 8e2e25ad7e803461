/*
 * Supplies a Retrofit.Builder, which AppModule.providesRetrofitBuilder derives from an
 * OkHttpClient.Builder taken from okhttpbuilderProvider. A Retrofit.Builder is one of the two
 * inputs the Retrofit factory takes; each get() obtains an OkHttpClient.Builder and invokes the
 * module method again.
 */
package com.fensanix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvidesRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final AppModule module;

  private final Provider<OkHttpClient.Builder> okhttpbuilderProvider;

  public AppModule_ProvidesRetrofitBuilderFactory(AppModule module,
      Provider<OkHttpClient.Builder> okhttpbuilderProvider) {
    this.module = module;
    this.okhttpbuilderProvider = okhttpbuilderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return providesRetrofitBuilder(module, okhttpbuilderProvider.get());
  }

  public static AppModule_ProvidesRetrofitBuilderFactory create(AppModule module,
      Provider<OkHttpClient.Builder> okhttpbuilderProvider) {
    return new AppModule_ProvidesRetrofitBuilderFactory(module, okhttpbuilderProvider);
  }

  public static Retrofit.Builder providesRetrofitBuilder(AppModule instance,
      OkHttpClient.Builder okhttpbuilder) {
    // A null builder from the module method raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitBuilder(okhttpbuilder));
  }
}
