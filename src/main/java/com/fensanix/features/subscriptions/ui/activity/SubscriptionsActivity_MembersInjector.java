/*
 * Gives a SubscriptionsActivity its view-model factory. create wraps a provider, and injectMembers
 * takes one factory from it per call. The static injectViewModelFactory then assigns it straight
 * to the activity's field, which must therefore be visible from this package.
 */
package com.fensanix.features.subscriptions.ui.activity;

import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the subscriptions view-model factory into a SubscriptionsActivity.
 */
public final class SubscriptionsActivity_MembersInjector implements MembersInjector<SubscriptionsActivity> {
  private final Provider<Factory> viewModelFactoryProvider;

  public SubscriptionsActivity_MembersInjector(Provider<Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SubscriptionsActivity> create(Provider<Factory> viewModelFactoryProvider) {
    return new SubscriptionsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionsActivity instance) {
    // The provider is asked on each injection, not once at construction.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SubscriptionsActivity instance, Factory viewModelFactory) {
    // A plain field write, which overwrites any factory the activity already held.
    instance.viewModelFactory = viewModelFactory;
  }
}
