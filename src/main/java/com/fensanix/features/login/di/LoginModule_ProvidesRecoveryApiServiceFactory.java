/*
 * Supplies a RecoveryApiService by passing a Retrofit instance from its provider to
 * LoginModule.providesRecoveryApiService.
 */
package com.fensanix.features.login.di;

import com.fensanix.features.login.api.helper.RecoveryApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_ProvidesRecoveryApiServiceFactory implements Factory<RecoveryApiService> {
    private final LoginModule module;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * The module is held as an object because the method it delegates to is an instance method.
     */
    public LoginModule_ProvidesRecoveryApiServiceFactory(
            LoginModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RecoveryApiService get() {
        // Fetches Retrofit from its provider and calls the module method again on every get();
        // this factory keeps no cached result.
        return providesRecoveryApiService(module, retrofitProvider.get());
    }

    public static LoginModule_ProvidesRecoveryApiServiceFactory create(
            LoginModule module, Provider<Retrofit> retrofitProvider) {
        return new LoginModule_ProvidesRecoveryApiServiceFactory(module, retrofitProvider);
    }

    /** Calls {@link LoginModule#providesRecoveryApiService(Retrofit)} and rejects a null result. */
    public static RecoveryApiService providesRecoveryApiService(
            LoginModule instance, Retrofit retrofit) {
        // A null from the module method makes checkNotNullFromProvides throw a
        // NullPointerException here, instead of returning null to the caller.
        return Preconditions.checkNotNullFromProvides(instance.providesRecoveryApiService(retrofit));
    }
}
