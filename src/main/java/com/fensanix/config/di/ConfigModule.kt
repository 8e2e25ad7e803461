/*
 * Dagger module that wires the remote config stack. It provides a Retrofit client aimed at the
 * @ConfigApi URL, a ConfigApiService created from it and a Default-dispatcher coroutine scope. It
 * also provides the ConfigRepository that the six map providers read from. Building the module
 * copies the config adapters into the shared JsonConverter table. Requests to the config service
 * get a 60-minute Cache-Control header from an interceptor.
 */
package com.fensanix.config.di

import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigApiService
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigLoader
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.api.ConfigSettingsKey
import com.fensanix.config.api.ConfigTokenKey
import com.fensanix.config.util.serialisers.ConfigJsonConverter
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.serialiser.JsonConverter
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module(includes = [ApiModule::class])
open class ConfigModule {

    companion object {
        /**
         * Lives in the companion, so it is shared by every ConfigModule instance and every
         * component built from them; once set, the shown code never clears it.
         */
        private var _configRepository: ConfigRepository? = null
    }

    /**
     * Runs on each module construction; re-putting the same adapter instances from
     * ConfigJsonConverter.adapters only overwrites the existing entries.
     */
    init {
        // make sure config related types are registered
        JsonConverter.typeAdapters.putAll(ConfigJsonConverter.adapters)
    }

    /**
     * Unscoped, so each injection reads the repository at that moment rather than a value Dagger
     * captured once.
     */
    @Provides
    fun providesConfigApis(repo: ConfigRepository): Map<ConfigApiKey, @JvmSuppressWildcards String> =
        repo.configApis()

    @Provides
    fun providesConfigTokens(repo: ConfigRepository): Map<ConfigTokenKey, @JvmSuppressWildcards String> =
        repo.configTokens()

    @Provides
    fun providesConfigModules(repo: ConfigRepository): Map<ConfigModuleKey, @JvmSuppressWildcards Boolean> =
        repo.configModules()

    @Provides
    fun providesConfigFeatures(repo: ConfigRepository): Map<ConfigFeatureKey, @JvmSuppressWildcards Boolean> =
        repo.configFeatures()

    @Provides
    fun providesConfigExperiments(repo: ConfigRepository): Map<String, @JvmSuppressWildcards Boolean> =
        repo.configExperiments()

    // get the configuration settings Map
    @Provides
    fun providesConfigSettings(repo: ConfigRepository): Map<ConfigModuleKey, @JvmSuppressWildcards Map<ConfigSettingsKey, @JvmSuppressWildcards Any>> =
        repo.configSettings()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its other
     * children.
     */
    @ConfigScope
    @Provides
    @Singleton
    fun providesConfigScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Provides
    @Singleton
    fun providesConfigRepository(
        @HalApi api: ConfigApiService,
        loader: ConfigLoader,
        @ConfigScope scope: CoroutineScope
    ): ConfigRepository {
        // Cache the repository so it does not get initialised multiple times

        if (_configRepository == null) {
            _configRepository = ConfigRepository(
                api,
                loader,
                scope
            ).also {
                // check for updated config as soon as the repository is created
                it.checkForUpdates()
            }
        }

        // Cannot be null here, because the branch above assigns the field whenever it was null.
        return _configRepository!!
    }

    @HalApi
    @Provides
    @Singleton
    fun providesConfigApiService(
        @ConfigApi retrofit: Retrofit
    ) : ConfigApiService = retrofit.create(ConfigApiService::class.java)

    @ConfigApi
    @Provides
    @Singleton
    fun providesRetrofit(
        @ConfigApi url: String,
        @HalApi okHttpClient: OkHttpClient,
        @HalApi retrofitBuilder: Retrofit.Builder
    ) : Retrofit =
        retrofitBuilder
            .baseUrl(url)
            .client(
                okHttpClient.newBuilder()
                    .addInterceptor { chain ->
                        val cacheControl: CacheControl = CacheControl.Builder()
                            .maxAge(60, TimeUnit.MINUTES)
                            .build()

                        chain.proceed(
                            chain.request()
                                .newBuilder()
                                .header("x-config-version", "")
                                .removeHeader("Pragma")
                                .removeHeader("Cache-Control")
                                .header("Cache-Control", cacheControl.toString())
                                .build()
                        )
                    }
                    .build()
            )
            .build()
}
