/*
 * Supplies a CardsApiService to the dependency graph by asking the PuffinModule instance for one,
 * built from a Retrofit obtained through a Provider on each request; create and the constructor
 * only store the module and provider, so nothing is resolved until get runs.
 */
package com.fensanix.puffin.di;

import com.fensanix.features.cards.api.helpers.CardsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesCardsApiServiceFactory implements Factory<CardsApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PuffinModule_ProvidesCardsApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardsApiService get() {
    // Resolves Retrofit afresh on every call, and no result is cached in this class.
    return providesCardsApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesCardsApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesCardsApiServiceFactory(module, retrofitProvider);
  }

  public static CardsApiService providesCardsApiService(PuffinModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesCardsApiService(retrofit));
  }
}
