/*
 * Builds the HTTP stack. One singleton OkHttp builder carries a response cache and header
 * interceptors, and two Retrofit instances, qualified HalApi and JsonApi, differ only in their
 * converters. Both point at FrameworkConstants.apiUrl. Each client is built from that one shared
 * builder, so both get the same interceptors and cache. The HalApi Retrofit also creates the
 * ShapeApiService.
 */
package com.fensanix.framework.di

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.webkit.WebSettings

import com.fensanix.api.helper.ShapeApiService
import com.fensanix.framework.R
import com.fensanix.framework.api.adapter.NetworkResponseAdapterFactory
import com.fensanix.framework.api.interceptor.LocaleInterceptor
import com.fensanix.framework.api.interceptor.UserAgentRequestInterceptor
import com.fensanix.framework.util.serialiser.JsonConverter
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Singleton

import jsonapi.retrofit.DocumentConverterFactory

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit

@Module
class ApiModule {

    @SuppressLint("NewApi")
    fun userAgent(context: Context): String {
        try {
            // Any failure here gives an empty string, which UserAgentRequestInterceptor still
            // joins with the app name and build name.
            return WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            return ""
        }
    }

    @Provides
    @Singleton
    fun providesOkHttpClientBuilder(context: Context): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()

        val httpCacheDirectory = File(context.filesDir, "responses")
        // The cache sits in app-private storage under filesDir/responses, with a limit of 10 *
        // 1024 * 1024 = 10,485,760 bytes.
        val cache = Cache(httpCacheDirectory, (10 * 1024 * 1024).toLong()) // 10 MB

        // Interceptors from FrameworkConstants are added first, in their listed order, so they run
        // before the locale and user-agent interceptors.
        for (interceptors in FrameworkConstants.interceptors) {
            builder.addInterceptor(interceptors)
        }
        builder.addInterceptor(LocaleInterceptor())
        // This is added after the others here, so its User-Agent replaces any value an earlier
        // interceptor set.
        builder.addInterceptor(
            UserAgentRequestInterceptor(
                userAgent(context),
                context.getString(R.string.app_name),
                FrameworkConstants.buildName
            )
        )

        return builder.cache(cache)
    }

    private fun logRequest(chain: Interceptor.Chain): Response {
        Log.e("REQUEST", "[" + chain.request().method + "] " + chain.request().url)
        return chain.proceed(chain.request())
    }

    @Provides
    @Singleton
    @HalApi
    fun providesHalApiRetrofitBuilder(): Retrofit.Builder {
        // HalApi bodies are converted by the Moshi-based converter, and calls are adapted by
        // NetworkResponseAdapterFactory.
        return Retrofit.Builder()
            .addConverterFactory(JsonConverter.getConverter(Moshi.Builder()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
    }

    @Provides
    @Singleton
    @HalApi
    fun providesHalApiOkHttpClient(
        okHttpClientBuilder: OkHttpClient.Builder
    ): OkHttpClient {
        // The build uses the shared singleton builder, so this client has the same interceptors
        // and cache as the JsonApi client.
        return okHttpClientBuilder.build()
    }

    @Provides
    @Singleton
    @HalApi
    fun providesHalApiRetrofit(
        @HalApi okHttpClient: OkHttpClient,
        @HalApi retrofitBuilder: Retrofit.Builder
    ): Retrofit {
        return retrofitBuilder
            .baseUrl(FrameworkConstants.apiUrl)
            .client(okHttpClient)
            .build()
    }

    @Provides
    @JsonApi
    @Singleton
    fun providesJsonApiRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(DocumentConverterFactory.create())
            .addConverterFactory(JsonConverter.getJsonApiConverter(Moshi.Builder()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
    }

    @Provides
    @JsonApi
    @Singleton
    fun providesJsonApiOkHttpClient(
        okHttpClientBuilder: OkHttpClient.Builder
    ): OkHttpClient {
        return okHttpClientBuilder.build()
    }

    @Provides
    @Singleton
    @JsonApi
    fun providesJsonApiRetrofit(
        @JsonApi okHttpClient: OkHttpClient,
        @JsonApi retrofitBuilder: Retrofit.Builder
    ): Retrofit {
        return retrofitBuilder
            .baseUrl(FrameworkConstants.apiUrl)
            .client(okHttpClient)
            .build()
    }

    @HalApi
    @Singleton
    @Provides
    fun providesShapeApiService(@HalApi retrofit: Retrofit): ShapeApiService {
        // This uses the HalApi Retrofit, so ShapeApiService bodies go through the Moshi converter
        // and NetworkResponseAdapterFactory.
        return retrofit.create(ShapeApiService::class.java)
    }
}
