/*
 * Assembles a UserRepository from the OAuth token preference, the login API service and the
 * account API service by resolving each Provider and passing them to UserModule. The repository it
 * yields is the same type the PreferencesUiModule factory takes, which ties that module to this
 * one. The static providesUserRepository lets callers do the null-checked build with values
 * already in hand.
 */
package com.fensanix.user.di;

import com.fensanix.api.preference.OAuthTokenPreference;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.account.api.AccountApiService;
import com.fensanix.features.login.api.helper.LoginApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
  private final UserModule module;

  private final Provider<OAuthTokenPreference> preferencesProvider;

  private final Provider<LoginApiService> apiServiceProvider;

  private final Provider<AccountApiService> accountApiServiceProvider;

  public UserModule_ProvidesUserRepositoryFactory(UserModule module,
      Provider<OAuthTokenPreference> preferencesProvider,
      Provider<LoginApiService> apiServiceProvider,
      Provider<AccountApiService> accountApiServiceProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.accountApiServiceProvider = accountApiServiceProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments are evaluated left to right: preferences, then login service, then account
    // service. A throw from any provider stops the later ones and the module call.
    return providesUserRepository(module, preferencesProvider.get(), apiServiceProvider.get(), accountApiServiceProvider.get());
  }

  public static UserModule_ProvidesUserRepositoryFactory create(UserModule module,
      Provider<OAuthTokenPreference> preferencesProvider,
      Provider<LoginApiService> apiServiceProvider,
      Provider<AccountApiService> accountApiServiceProvider) {
    return new UserModule_ProvidesUserRepositoryFactory(module, preferencesProvider, apiServiceProvider, accountApiServiceProvider);
  }

  public static UserRepository providesUserRepository(UserModule instance,
      OAuthTokenPreference preferences, LoginApiService apiService,
      AccountApiService accountApiService) {
    // A null repository from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUserRepository(preferences, apiService, accountApiService));
  }
}
