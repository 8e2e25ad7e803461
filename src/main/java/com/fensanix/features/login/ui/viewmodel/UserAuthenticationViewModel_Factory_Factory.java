/*
 * Builds a UserAuthenticationViewModel.Factory from three dependencies. The constructor or create
 * stores providers for the user repository, the terms repository and the preference service. Each
 * get call resolves all three providers in that order and passes the results to newInstance, which
 * calls the Factory constructor. Nothing is cached here, so every get returns a new Factory
 * object.
 */
package com.fensanix.features.login.ui.viewmodel;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.preferences.api.service.UserPreferenceApiService;
import com.fensanix.features.terms.api.helpers.TermsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAuthenticationViewModel_Factory_Factory implements Factory<UserAuthenticationViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<UserPreferenceApiService> prefsServiceProvider;

  public UserAuthenticationViewModel_Factory_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<UserPreferenceApiService> prefsServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.prefsServiceProvider = prefsServiceProvider;
  }

  @Override
  public UserAuthenticationViewModel.Factory get() {
    // Provider.get runs again on every invocation, so whether the same repositories come back each
    // time depends on how those providers are scoped, not on this class.
    return newInstance(userRepositoryProvider.get(), termsRepositoryProvider.get(), prefsServiceProvider.get());
  }

  public static UserAuthenticationViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<UserPreferenceApiService> prefsServiceProvider) {
    return new UserAuthenticationViewModel_Factory_Factory(userRepositoryProvider, termsRepositoryProvider, prefsServiceProvider);
  }

  public static UserAuthenticationViewModel.Factory newInstance(UserRepository userRepository,
      TermsRepository termsRepository, UserPreferenceApiService prefsService) {
    return new UserAuthenticationViewModel.Factory(userRepository, termsRepository, prefsService);
  }
}
