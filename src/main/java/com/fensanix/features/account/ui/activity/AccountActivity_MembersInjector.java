/*
 * Injects an AccountViewModel.Factory into AccountActivity by writing its viewModelFactory field
 * directly, so that field cannot be private. create wraps a provider for use as a MembersInjector,
 * injectMembers asks that provider once per call, and the static injectViewModelFactory lets a
 * component pass a value it already holds.
 */
package com.fensanix.features.account.ui.activity;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<AccountViewModel.Factory> viewModelFactoryProvider;

  public AccountActivity_MembersInjector(Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AccountActivity> create(Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    return new AccountActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AccountActivity instance, AccountViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
