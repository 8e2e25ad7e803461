/*
 * Sets AccountManageFragment.viewModelFactory from Java. A lateinit property exposes its backing
 * field with the property's visibility, so the internal field is directly writable. This must
 * happen before the fragment first reads its view model, because the view-model lambda reads that
 * property.
 */
package com.fensanix.features.account.ui.fragment;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManageFragment_MembersInjector implements MembersInjector<AccountManageFragment> {
  private final Provider<AccountViewModel.Factory> viewModelFactoryProvider;

  public AccountManageFragment_MembersInjector(Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AccountManageFragment> create(Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    return new AccountManageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AccountManageFragment instance) {
    // Takes a value from the provider on each injection; whether fragments share it depends on
    // that provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AccountManageFragment instance, AccountViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
