/*
 * Supplies a SubscriptionsApiService: the stored PuffinModule is asked for the service with a
 * Retrofit that get fetches from its Provider, and the static helper performs the module call plus
 * a null check, so it also works with an already-resolved Retrofit.
 */
package com.fensanix.puffin.di;

import com.fensanix.features.subscriptions.api.helpers.SubscriptionsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesSubscriptionsApiServiceFactory implements Factory<SubscriptionsApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only stores its arguments; neither the module nor the provider is touched until get.
   */
  public PuffinModule_ProvidesSubscriptionsApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionsApiService get() {
    return providesSubscriptionsApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesSubscriptionsApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesSubscriptionsApiServiceFactory(module, retrofitProvider);
  }

  public static SubscriptionsApiService providesSubscriptionsApiService(PuffinModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesSubscriptionsApiService(retrofit));
  }
}
