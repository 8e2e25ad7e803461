/*
 * Fills four CheckoutActivity fields from providers. create and the constructor take the providers
 * in a fixed order and only store them. Nothing is fetched until injectMembers runs. It calls each
 * provider once and writes each result through the matching static setter. Each setter assigns a
 * field directly, so those fields must be reachable from this package rather than private.
 */
package com.fensanix.features.checkout.ui.activity;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.cards.api.helpers.CardsApiHelper;
import com.fensanix.features.checkout.api.helpers.PaymentsHelper;
import com.fensanix.features.checkout.ui.viewmodel.CheckoutViewModel.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the payments helper, the cards API helper, the user repository and the checkout
 * view-model factory into a CheckoutActivity.
 */
public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  /**
   * Kept unresolved until injectMembers, so building the injector does not build a PaymentsHelper.
   */
  private final Provider<PaymentsHelper> paymentsHelperProvider;

  private final Provider<CardsApiHelper> cardsApiHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Factory> viewModelFactoryProvider;

  public CheckoutActivity_MembersInjector(Provider<PaymentsHelper> paymentsHelperProvider,
      Provider<CardsApiHelper> cardsApiHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Factory> viewModelFactoryProvider) {
    this.paymentsHelperProvider = paymentsHelperProvider;
    this.cardsApiHelperProvider = cardsApiHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CheckoutActivity> create(Provider<PaymentsHelper> paymentsHelperProvider,
      Provider<CardsApiHelper> cardsApiHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Factory> viewModelFactoryProvider) {
    return new CheckoutActivity_MembersInjector(paymentsHelperProvider, cardsApiHelperProvider, userRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // The calls set the fields in this order. No setter reads another field, so reordering them
    // changes nothing shown here.
    injectPaymentsHelper(instance, paymentsHelperProvider.get());
    injectCardsApiHelper(instance, cardsApiHelperProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Any setter can be called on its own, for example to put a different helper in place without a
   * provider.
   */
  public static void injectPaymentsHelper(CheckoutActivity instance, PaymentsHelper paymentsHelper) {
    instance.paymentsHelper = paymentsHelper;
  }

  public static void injectCardsApiHelper(CheckoutActivity instance, CardsApiHelper cardsApiHelper) {
    instance.cardsApiHelper = cardsApiHelper;
  }

  public static void injectUserRepository(CheckoutActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectViewModelFactory(CheckoutActivity instance, Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
