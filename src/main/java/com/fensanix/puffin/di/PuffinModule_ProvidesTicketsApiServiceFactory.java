/*
 * Supplies a TicketsApiService by resolving Retrofit through its Provider when get is called and
 * asking the PuffinModule for the service, with checkNotNullFromProvides turning a null result
 * into NullPointerException.
 */
package com.fensanix.puffin.di;

import com.fensanix.features.tickets.api.helpers.TicketsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesTicketsApiServiceFactory implements Factory<TicketsApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PuffinModule_ProvidesTicketsApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TicketsApiService get() {
    // Each get repeats both steps; the Retrofit provider is consulted again rather than reused
    // from an earlier call.
    return providesTicketsApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesTicketsApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesTicketsApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Usable directly by callers that already hold a Retrofit.
   */
  public static TicketsApiService providesTicketsApiService(PuffinModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesTicketsApiService(retrofit));
  }
}
