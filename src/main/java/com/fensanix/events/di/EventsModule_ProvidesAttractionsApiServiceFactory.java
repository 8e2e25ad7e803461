/*
 * Supplies an AttractionsApiService to the Dagger graph by calling
 * EventsModule.providesAttractionsApiService with a Retrofit taken from its provider. The instance
 * get() and the static helper share one path, so the null check applies whichever entry point is
 * used.
 */
package com.fensanix.events.di;

import com.fensanix.features.attractions.api.helper.AttractionsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EventsModule_ProvidesAttractionsApiServiceFactory implements Factory<AttractionsApiService> {
  private final EventsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EventsModule_ProvidesAttractionsApiServiceFactory(EventsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttractionsApiService get() {
    // Nothing is cached here, so every get() resolves Retrofit again and calls the module method
    // again.
    return providesAttractionsApiService(module, retrofitProvider.get());
  }

  public static EventsModule_ProvidesAttractionsApiServiceFactory create(EventsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EventsModule_ProvidesAttractionsApiServiceFactory(module, retrofitProvider);
  }

  public static AttractionsApiService providesAttractionsApiService(EventsModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null service never
    // enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesAttractionsApiService(retrofit));
  }
}
