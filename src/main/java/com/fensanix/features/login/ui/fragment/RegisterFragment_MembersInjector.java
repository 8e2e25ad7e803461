/*
 * Fills the viewModelFactory field of RegisterFragment from its provider through injectMembers, or
 * with a given factory through injectViewModelFactory.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider;

  public RegisterFragment_MembersInjector(Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegisterFragment> create(Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    return new RegisterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Overwrites any factory already in the field, so injecting twice leaves the last one.
   */
  public static void injectViewModelFactory(RegisterFragment instance, UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
