/*
 * Provides RecoveryApiService as a Retrofit implementation built from the HalApi Retrofit. The
 * binding is unscoped, so each injection creates a new one.
 */
package com.fensanix.features.login.di

import com.fensanix.features.login.api.helper.RecoveryApiService
import com.fensanix.framework.di.HalApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class LoginModule {

    @Provides
    fun providesRecoveryApiService(@HalApi retrofit: Retrofit): RecoveryApiService =
        retrofit.create(RecoveryApiService::class.java)
}
