/*
 * Dagger factory for UserModule.providesUserPreferenceApiService. Each get() asks the Retrofit
 * provider for an instance and calls the module method again, and nothing is cached here.
 */
package com.fensanix.user.di;

import com.fensanix.features.preferences.api.service.UserPreferenceApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvidesUserPreferenceApiServiceFactory implements Factory<UserPreferenceApiService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvidesUserPreferenceApiServiceFactory(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserPreferenceApiService get() {
    // A Retrofit is requested on every call; whether it is the same object depends on the
    // provider.
    return providesUserPreferenceApiService(module, retrofitProvider.get());
  }

  public static UserModule_ProvidesUserPreferenceApiServiceFactory create(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvidesUserPreferenceApiServiceFactory(module, retrofitProvider);
  }

  public static UserPreferenceApiService providesUserPreferenceApiService(UserModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPreferenceApiService(retrofit));
  }
}
