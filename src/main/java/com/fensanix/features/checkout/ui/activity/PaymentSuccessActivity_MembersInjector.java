/*
 * Sets the single injected field of a PaymentSuccessActivity, its CheckoutViewModel.Factory,
 * resolving it from the provider each time injectMembers runs.
 */
package com.fensanix.features.checkout.ui.activity;

import com.fensanix.features.checkout.ui.viewmodel.CheckoutViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSuccessActivity_MembersInjector implements MembersInjector<PaymentSuccessActivity> {
  private final Provider<CheckoutViewModel.Factory> viewModelFactoryProvider;

  public PaymentSuccessActivity_MembersInjector(
      Provider<CheckoutViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentSuccessActivity> create(
      Provider<CheckoutViewModel.Factory> viewModelFactoryProvider) {
    return new PaymentSuccessActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentSuccessActivity instance) {
    // The provider is resolved on every call, so injecting twice may store a different factory the
    // second time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PaymentSuccessActivity instance,
      CheckoutViewModel.Factory viewModelFactory) {
    // The field is written directly, so it must stay non-private and visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
