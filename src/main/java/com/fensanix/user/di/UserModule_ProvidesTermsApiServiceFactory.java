/*
 * Turns a Retrofit instance into a TermsApiService through UserModule, so code that needs the
 * service can request that type instead of building it where it is used.
 */
package com.fensanix.user.di;

import com.fensanix.features.terms.api.helpers.TermsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvidesTermsApiServiceFactory implements Factory<TermsApiService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvidesTermsApiServiceFactory(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TermsApiService get() {
    // Retrofit is resolved from its provider on every call, and this factory keeps no result
    // between calls.
    return providesTermsApiService(module, retrofitProvider.get());
  }

  public static UserModule_ProvidesTermsApiServiceFactory create(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvidesTermsApiServiceFactory(module, retrofitProvider);
  }

  public static TermsApiService providesTermsApiService(UserModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesTermsApiService(retrofit));
  }
}
