/*
 * Builds AccountViewModel.Factory objects for Dagger from a UserRepository and a
 * UserPreferenceApiService. create() stores the two providers; get() resolves both, repository
 * first, on each call and passes them to newInstance, which callers holding ready values can also
 * use without providers.
 */
package com.fensanix.features.account.ui.viewmodel;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.preferences.api.service.UserPreferenceApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory_Factory implements Factory<AccountViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPreferenceApiService> prefsServiceProvider;

  public AccountViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferenceApiService> prefsServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsServiceProvider = prefsServiceProvider;
  }

  @Override
  public AccountViewModel.Factory get() {
    // A fresh AccountViewModel.Factory is built on every call, and this class keeps none of them.
    return newInstance(userRepositoryProvider.get(), prefsServiceProvider.get());
  }

  public static AccountViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferenceApiService> prefsServiceProvider) {
    return new AccountViewModel_Factory_Factory(userRepositoryProvider, prefsServiceProvider);
  }

  public static AccountViewModel.Factory newInstance(UserRepository userRepository,
      UserPreferenceApiService prefsService) {
    // A constructor call cannot return null, so no null check is made here.
    return new AccountViewModel.Factory(userRepository, prefsService);
  }
}
