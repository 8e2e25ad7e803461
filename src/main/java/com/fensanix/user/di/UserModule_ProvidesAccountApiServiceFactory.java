/*
 * Supplies the AccountApiService binding. get() fetches Retrofit from its provider and hands it to
 * the module method, which must not return null.
 */
package com.fensanix.user.di;

import com.fensanix.features.account.api.AccountApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvidesAccountApiServiceFactory implements Factory<AccountApiService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvidesAccountApiServiceFactory(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApiService get() {
    return providesAccountApiService(module, retrofitProvider.get());
  }

  public static UserModule_ProvidesAccountApiServiceFactory create(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvidesAccountApiServiceFactory(module, retrofitProvider);
  }

  public static AccountApiService providesAccountApiService(UserModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches the memoizing provider that wraps this factory.
    return Preconditions.checkNotNullFromProvides(instance.providesAccountApiService(retrofit));
  }
}
