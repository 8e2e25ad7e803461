/*
 * Injects PasswordRecoveryFragment with the same UserAuthenticationViewModel.Factory type that the
 * other login screens take.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordRecoveryFragment_MembersInjector implements MembersInjector<PasswordRecoveryFragment> {
  private final Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider;

  public PasswordRecoveryFragment_MembersInjector(Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PasswordRecoveryFragment> create(Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    return new PasswordRecoveryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryFragment instance) {
    // The provider is read only here, not in the constructor, so this injector can be created
    // before any factory exists.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PasswordRecoveryFragment instance, UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
