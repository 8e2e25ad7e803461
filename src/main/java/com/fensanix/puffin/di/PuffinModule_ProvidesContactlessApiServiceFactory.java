/*
 * Supplies a ContactlessApiService: the factory holds a PuffinModule and a Retrofit Provider, and
 * get resolves Retrofit, then delegates to the module's providesContactlessApiService through a
 * static helper that also serves callers holding a resolved Retrofit.
 */
package com.fensanix.puffin.di;

import com.fensanix.features.contactless.api.ContactlessApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesContactlessApiServiceFactory implements Factory<ContactlessApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PuffinModule_ProvidesContactlessApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactlessApiService get() {
    return providesContactlessApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesContactlessApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    // Both arguments are stored as given, without null checks; a null module or provider only
    // fails later, when get runs.
    return new PuffinModule_ProvidesContactlessApiServiceFactory(module, retrofitProvider);
  }

  public static ContactlessApiService providesContactlessApiService(PuffinModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesContactlessApiService(retrofit));
  }
}
