/*
 * Supplies a PaymentsApiService, asking the PuffinModule for it with a Retrofit drawn from its
 * Provider whenever get is called and refusing a null return.
 */
package com.fensanix.puffin.di;

import com.fensanix.features.checkout.api.helpers.PaymentsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesPaymentsApiServiceFactory implements Factory<PaymentsApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PuffinModule_ProvidesPaymentsApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentsApiService get() {
    // No memoisation happens here; whether repeated calls share one service depends on
    // PuffinModule and on how the graph wraps this factory.
    return providesPaymentsApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesPaymentsApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesPaymentsApiServiceFactory(module, retrofitProvider);
  }

  public static PaymentsApiService providesPaymentsApiService(PuffinModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentsApiService(retrofit));
  }
}
