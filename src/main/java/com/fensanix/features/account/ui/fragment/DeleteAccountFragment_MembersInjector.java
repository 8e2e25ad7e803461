/*
 * Fills DeleteAccountFragment's viewModelFactory with an AccountViewModel.Factory by writing the
 * field directly. create pairs a provider with the injector, injectMembers pulls one factory from
 * it per call, and the static method skips the provider when a component already has the value in
 * hand.
 */
package com.fensanix.features.account.ui.fragment;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<AccountViewModel.Factory> viewModelFactoryProvider;

  public DeleteAccountFragment_MembersInjector(Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DeleteAccountFragment> create(Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    return new DeleteAccountFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DeleteAccountFragment instance, AccountViewModel.Factory viewModelFactory) {
    // The field must stay writable from this package for this assignment to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
