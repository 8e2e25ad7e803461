/*
 * Builds CheckoutViewModel.Factory objects for Dagger from four dependencies: an application
 * Context, a UserRepository, a UserTicketsRepository and a PaymentsApiService. create() and the
 * constructor only store the four providers; nothing is resolved until get() runs. get() then
 * resolves each provider and hands the values to newInstance, which calls the Factory constructor
 * and can be used directly by callers that already hold the four objects.
 */
package com.fensanix.features.checkout.ui.viewmodel;

import android.content.Context;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.checkout.api.helpers.PaymentsApiService;
import com.fensanix.features.tickets.api.repository.UserTicketsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutViewModel_Factory_Factory implements Factory<CheckoutViewModel.Factory> {
  private final Provider<Context> appContextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserTicketsRepository> ticketsRepositoryProvider;

  private final Provider<PaymentsApiService> paymentsApiProvider;

  public CheckoutViewModel_Factory_Factory(Provider<Context> appContextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<PaymentsApiService> paymentsApiProvider) {
    this.appContextProvider = appContextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
    this.paymentsApiProvider = paymentsApiProvider;
  }

  @Override
  public CheckoutViewModel.Factory get() {
    // Java evaluates the arguments left to right, so the providers are resolved as context, user
    // repository, tickets repository, then payments API. An exception from any one of them stops
    // the call before a Factory is built, and the providers after it are not asked.
    return newInstance(appContextProvider.get(), userRepositoryProvider.get(), ticketsRepositoryProvider.get(), paymentsApiProvider.get());
  }

  public static CheckoutViewModel_Factory_Factory create(Provider<Context> appContextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<PaymentsApiService> paymentsApiProvider) {
    return new CheckoutViewModel_Factory_Factory(appContextProvider, userRepositoryProvider, ticketsRepositoryProvider, paymentsApiProvider);
  }

  public static CheckoutViewModel.Factory newInstance(Context appContext,
      UserRepository userRepository, UserTicketsRepository ticketsRepository,
      PaymentsApiService paymentsApi) {
    // A new Factory is built on every call, and this class keeps none of them, so any sharing must
    // come from how this binding is scoped in the graph.
    return new CheckoutViewModel.Factory(appContext, userRepository, ticketsRepository, paymentsApi);
  }
}
