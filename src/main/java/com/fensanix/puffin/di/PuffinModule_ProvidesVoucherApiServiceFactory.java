/*
 * Supplies a VoucherApiService by calling PuffinModule.providesVoucherApiService with a Retrofit
 * taken from its Provider each time get runs; the factory holds only the module and that provider
 * and keeps no result.
 */
package com.fensanix.puffin.di;

import com.fensanix.features.vouchers.api.helpers.VoucherApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesVoucherApiServiceFactory implements Factory<VoucherApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PuffinModule_ProvidesVoucherApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VoucherApiService get() {
    return providesVoucherApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesVoucherApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesVoucherApiServiceFactory(module, retrofitProvider);
  }

  public static VoucherApiService providesVoucherApiService(PuffinModule instance,
      Retrofit retrofit) {
    // A null service from the module is rejected here with NullPointerException, so get either
    // returns a non-null service or throws.
    return Preconditions.checkNotNullFromProvides(instance.providesVoucherApiService(retrofit));
  }
}
