/*
 * Supplies an OkHttpClient.Builder to Dagger by handing an Android Context from the injected
 * provider to ApiModule.providesOkHttpClientBuilder. The static helper throws a
 * NullPointerException if the module returns null. get() resolves the Context anew each time it
 * runs.
 */
package com.fensanix.framework.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApiModule module;

  /**
   * Source of the Context given to the module method on each get().
   */
  private final Provider<Context> mContextProvider;

  public ApiModule_ProvidesOkHttpClientBuilderFactory(ApiModule module,
      Provider<Context> mContextProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return providesOkHttpClientBuilder(module, mContextProvider.get());
  }

  public static ApiModule_ProvidesOkHttpClientBuilderFactory create(ApiModule module,
      Provider<Context> mContextProvider) {
    return new ApiModule_ProvidesOkHttpClientBuilderFactory(module, mContextProvider);
  }

  public static OkHttpClient.Builder providesOkHttpClientBuilder(ApiModule instance,
      Context mContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClientBuilder(mContext));
  }
}
