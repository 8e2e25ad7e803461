/*
 * Provides the app-level bindings: a Retrofit builder with the Moshi converter and the
 * network-response call adapter, a Retrofit on the framework API URL, the operator and release API
 * services, the about items and one UI module per feature. Every binding is a singleton, so each
 * is built once per component and then shared. The class and its methods are open, so a subclass
 * may override any binding.
 */
package com.fensanix.di

import android.content.Context

import com.fensanix.DarkThemeAboutItem
import com.fensanix.InitialScreenAboutItem
import com.fensanix.api.model.AboutItem
import com.fensanix.api.service.OperatorApiService
import com.fensanix.features.about.di.AboutUiModule
import com.fensanix.features.licence.di.LicenceUiModule
import com.fensanix.features.offboarding.di.DecommissionedUiModule
import com.fensanix.features.update.di.UpdateUiModule
import com.fensanix.features.whatsnew.api.helper.ReleaseApiService
import com.fensanix.features.whatsnew.di.WhatsNewUiModule
import com.fensanix.framework.api.adapter.NetworkResponseAdapterFactory
import com.fensanix.framework.di.AboutItems
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import java.util.ArrayList

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Bindings of the app module itself: its UI modules, its about items and the plain Retrofit that
 * serves the release notes.
 */
@Module
open class AppModule {

    @Provides
    @Singleton
    open fun providesRetrofitBuilder(okhttpbuilder: OkHttpClient.Builder): Retrofit.Builder {
        // Returns a builder with no base URL or client yet; providesRetrofit adds both.
        return Retrofit.Builder()
            .addConverterFactory(JsonConverter.getConverter(Moshi.Builder()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
    }

    /**
     * Takes the HalApi-qualified OkHttpClient but returns an unqualified Retrofit, which within
     * this module only providesReleaseApiService consumes.
     */
    @Provides
    @Singleton
    open fun providesRetrofit(@HalApi okhttp: OkHttpClient, retrofitBuilder: Retrofit.Builder): Retrofit {
        // Because the builder is a singleton, baseUrl and client are set on that one shared
        // instance before build.
        return retrofitBuilder
            .baseUrl(FrameworkConstants.apiUrl)
            .client(okhttp)
            .build()
    }

    /**
     * Built from the HalApi Retrofit, not the one from providesRetrofit, and itself bound under
     * HalApi, so injection points must ask for it with that qualifier.
     */
    @Provides
    @HalApi
    @Singleton
    open fun providesOperatorApiService(@HalApi retrofit: Retrofit): OperatorApiService =
        retrofit.create(OperatorApiService::class.java)

    /**
     * Uses the unqualified Retrofit from providesRetrofit, so release calls go to
     * FrameworkConstants.apiUrl.
     */
    @Provides
    @Singleton
    open fun providesReleaseApiService(retrofit: Retrofit): ReleaseApiService =
        retrofit.create(ReleaseApiService::class.java)

    /**
     * One shared mutable list, in this order: initial screen, then dark theme; any change to it is
     * seen by every consumer of the AboutItems binding.
     */
    @Provides
    @Singleton
    @AboutItems
    open fun aboutItems(): ArrayList<AboutItem> = arrayListOf(InitialScreenAboutItem(), DarkThemeAboutItem())

    /**
     * Each UI module below is created from the injected Context and built once per component.
     */
    @Provides
    @Singleton
    open fun providesAppUiModule(context: Context) = AppUiModule(context)

    @Provides
    @Singleton
    open fun providesAboutUiModule(context: Context) = AboutUiModule(context)

    @Provides
    @Singleton
    open fun providesDecommissionedUiModule(context: Context) = DecommissionedUiModule(context)

    @Provides
    @Singleton
    open fun providesLicenceUiModule(context: Context) = LicenceUiModule(context)

    @Provides
    @Singleton
    open fun providesUpdateUiModule(context: Context) = UpdateUiModule(context)

    @Provides
    @Singleton
    open fun providesWhatsNewUiModule(context: Context) = WhatsNewUiModule(context)
}
