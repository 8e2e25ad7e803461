/*
 * Supplies UserRepository objects built from three dependencies: the OAuth token preference, the
 * login API service and the account API service. The factory keeps one Provider per dependency,
 * and get() resolves all three before calling newInstance. A caller that already holds the three
 * instances can also use newInstance on its own.
 */
package com.fensanix.api.repository;

import com.fensanix.api.preference.OAuthTokenPreference;
import com.fensanix.features.account.api.AccountApiService;
import com.fensanix.features.login.api.helper.LoginApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<OAuthTokenPreference> preferencesProvider;

  private final Provider<LoginApiService> loginApiServiceProvider;

  private final Provider<AccountApiService> accountApiServiceProvider;

  public UserRepository_Factory(Provider<OAuthTokenPreference> preferencesProvider,
      Provider<LoginApiService> loginApiServiceProvider,
      Provider<AccountApiService> accountApiServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.loginApiServiceProvider = loginApiServiceProvider;
    this.accountApiServiceProvider = accountApiServiceProvider;
  }

  @Override
  public UserRepository get() {
    // Java evaluates the arguments left to right, so the preference provider runs first. If any
    // provider throws, construction stops before the repository exists.
    return newInstance(preferencesProvider.get(), loginApiServiceProvider.get(), accountApiServiceProvider.get());
  }

  public static UserRepository_Factory create(Provider<OAuthTokenPreference> preferencesProvider,
      Provider<LoginApiService> loginApiServiceProvider,
      Provider<AccountApiService> accountApiServiceProvider) {
    return new UserRepository_Factory(preferencesProvider, loginApiServiceProvider, accountApiServiceProvider);
  }

  public static UserRepository newInstance(OAuthTokenPreference preferences,
      LoginApiService loginApiService, AccountApiService accountApiService) {
    return new UserRepository(preferences, loginApiService, accountApiService);
  }
}
