/*
 * Fills the viewModelFactory field of RegisterPreferencesFragment with a
 * UserAuthenticationViewModel.Factory from its provider.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPreferencesFragment_MembersInjector implements MembersInjector<RegisterPreferencesFragment> {
  private final Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider;

  public RegisterPreferencesFragment_MembersInjector(Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegisterPreferencesFragment> create(Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    return new RegisterPreferencesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegisterPreferencesFragment instance) {
    // Gets a factory at injection time and assigns it through the static setter, the same path
    // callers with a ready factory use.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RegisterPreferencesFragment instance, UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
