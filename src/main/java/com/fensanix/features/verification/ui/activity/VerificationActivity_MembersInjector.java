/*
 * Sets the viewModelFactory field of a VerificationActivity. create wraps the provider supplied by
 * the graph. injectMembers takes one factory from the provider on each call and passes it to the
 * static injectViewModelFactory. The static method also lets a factory be set directly, without a
 * provider.
 */
package com.fensanix.features.verification.ui.activity;

import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the verifications view-model factory into a VerificationActivity.
 */
public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
  private final Provider<Factory> viewModelFactoryProvider;

  public VerificationActivity_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerificationActivity> create(Provider<Factory> viewModelFactoryProvider) {
    return new VerificationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerificationActivity instance) {
    // Calls provider.get() once per injection. Whether activities share a factory depends on how
    // the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VerificationActivity instance, Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
