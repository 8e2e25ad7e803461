/*
 * Sets the viewModelFactory field of a VerificationListFragment. injectMembers reads one
 * VerificationsViewModel.Factory from the stored provider and hands it to the static
 * injectViewModelFactory, which assigns it.
 */
package com.fensanix.features.verification.ui.fragment;

import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationListFragment_MembersInjector implements MembersInjector<VerificationListFragment> {
  private final Provider<VerificationsViewModel.Factory> viewModelFactoryProvider;

  public VerificationListFragment_MembersInjector(
      Provider<VerificationsViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerificationListFragment> create(
      Provider<VerificationsViewModel.Factory> viewModelFactoryProvider) {
    return new VerificationListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerificationListFragment instance) {
    // The provider is queried on each call, so injecting the same fragment twice overwrites the
    // field with whatever the provider returns at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VerificationListFragment instance,
      VerificationsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
