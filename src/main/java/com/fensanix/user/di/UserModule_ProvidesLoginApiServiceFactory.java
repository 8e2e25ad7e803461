/*
 * Supplies the LoginApiService binding by taking Retrofit from its provider and passing it to the
 * module method, with a null result rejected.
 */
package com.fensanix.user.di;

import com.fensanix.features.login.api.helper.LoginApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvidesLoginApiServiceFactory implements Factory<LoginApiService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvidesLoginApiServiceFactory(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApiService get() {
    // Each get asks the Retrofit provider again. Since the root's Retrofit provider is memoized,
    // every service built this way uses the same Retrofit instance.
    return providesLoginApiService(module, retrofitProvider.get());
  }

  public static UserModule_ProvidesLoginApiServiceFactory create(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvidesLoginApiServiceFactory(module, retrofitProvider);
  }

  public static LoginApiService providesLoginApiService(UserModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginApiService(retrofit));
  }
}
