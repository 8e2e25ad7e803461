/*
 * Supplies a VerificationApiService: get obtains Retrofit from its Provider and passes it, with
 * the stored PuffinModule, to a static helper that calls the module and rejects null, the same
 * helper serving callers that hold Retrofit already.
 */
package com.fensanix.puffin.di;

import com.fensanix.features.verification.api.helpers.VerificationApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesVerificationApiServiceFactory implements Factory<VerificationApiService> {
  private final PuffinModule module;

  /**
   * Kept as a Provider, so Retrofit is resolved per call to get, never at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PuffinModule_ProvidesVerificationApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VerificationApiService get() {
    return providesVerificationApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesVerificationApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    // Returns a new factory on each call; no instance is shared.
    return new PuffinModule_ProvidesVerificationApiServiceFactory(module, retrofitProvider);
  }

  public static VerificationApiService providesVerificationApiService(PuffinModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesVerificationApiService(retrofit));
  }
}
