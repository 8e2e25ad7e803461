/*
 * Sets the viewModelFactory field of a VerificationProcessFragment. create wraps the graph's
 * provider. injectMembers takes one factory per call and passes it to the static
 * injectViewModelFactory. That static method can also assign a factory directly, for example in a
 * test, without any provider.
 */
package com.fensanix.features.verification.ui.fragment;

import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the verifications view-model factory into a VerificationProcessFragment.
 */
public final class VerificationProcessFragment_MembersInjector implements MembersInjector<VerificationProcessFragment> {
  private final Provider<Factory> viewModelFactoryProvider;

  public VerificationProcessFragment_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerificationProcessFragment> create(Provider<Factory> viewModelFactoryProvider) {
    return new VerificationProcessFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerificationProcessFragment instance) {
    // A fresh provider.get() runs on each injection. Sharing depends on how the provider is
    // scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VerificationProcessFragment instance, Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
