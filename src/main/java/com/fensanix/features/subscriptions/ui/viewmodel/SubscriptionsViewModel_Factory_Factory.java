/*
 * Produces SubscriptionsViewModel.Factory objects whose inputs are a UserRepository and a
 * SubscriptionsRepository, each taken from a provider. get reads both providers, user first and
 * then subscriptions, and forwards the values to newInstance, which invokes the Factory
 * constructor. create builds this class from the two providers. newInstance can be called on its
 * own when the repositories are already at hand.
 */
package com.fensanix.features.subscriptions.ui.viewmodel;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsViewModel_Factory_Factory implements Factory<SubscriptionsViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public SubscriptionsViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
  }

  @Override
  public SubscriptionsViewModel.Factory get() {
    // Every call constructs a new Factory, because this class caches no instance between calls.
    return newInstance(userRepositoryProvider.get(), subscriptionsRepositoryProvider.get());
  }

  public static SubscriptionsViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    return new SubscriptionsViewModel_Factory_Factory(userRepositoryProvider, subscriptionsRepositoryProvider);
  }

  public static SubscriptionsViewModel.Factory newInstance(UserRepository userRepository,
      SubscriptionsRepository subscriptionsRepository) {
    return new SubscriptionsViewModel.Factory(userRepository, subscriptionsRepository);
  }
}
