/*
 * Supplies the user graph's bindings: Retrofit services for login, account, terms and preferences;
 * two SharedPreferences-backed stores in separate private files; the UI modules; and one
 * UserRepository. Each service is a proxy over the @HalApi Retrofit instance, made once per
 * component. The repository sits in a companion field keyed by the application context. Every
 * component built in the same application shares it, while a new application gets a fresh one.
 */
package com.fensanix.user.di

import android.content.Context
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.account.api.AccountApiService
import com.fensanix.features.account.di.AccountUiModule
import com.fensanix.features.login.api.helper.LoginApiService
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.features.preferences.api.PreferenceApiResponse
import com.fensanix.features.preferences.api.adapter.PreferenceResponseJsonAdapter
import com.fensanix.features.preferences.api.provider.OptInPreferenceProvider
import com.fensanix.features.preferences.api.service.UserPreferenceApiService
import com.fensanix.features.preferences.di.PreferencesUiModule
import com.fensanix.features.terms.api.helpers.TermsApiService
import com.fensanix.features.terms.api.preference.TermsPreference
import com.fensanix.features.terms.di.TermsUiModule
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.serialiser.JsonConverter
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [ApiModule::class])
open class UserModule {

    /**
     * Preferences come as a flat map of flags beside their embeds, which only their own adapter
     * reads; it joins the shared converter before any user service is made.
     */
    init {
        // This is a map assignment, so constructing UserModule again just replaces the adapter
        // under the same key.
        JsonConverter.typeAdapters[PreferenceApiResponse::class.java] = PreferenceResponseJsonAdapter()
    }

    @Provides @HalApi @Singleton
    open fun providesLoginApiService(@HalApi retrofit: Retrofit): LoginApiService =
        retrofit.create(LoginApiService::class.java)

    @Provides @HalApi @Singleton
    open fun providesAccountApiService(@HalApi retrofit: Retrofit): AccountApiService =
        retrofit.create(AccountApiService::class.java)

    @Provides @HalApi @Singleton
    open fun providesTermsApiService(@HalApi retrofit: Retrofit): TermsApiService =
        retrofit.create(TermsApiService::class.java)

    @Provides @HalApi @Singleton
    open fun providesUserPreferenceApiService(@HalApi retrofit: Retrofit): UserPreferenceApiService =
        retrofit.create(UserPreferenceApiService::class.java)

    /**
     * The file name joins a fixed prefix with OAUTH_PREFERENCES_FILE, and MODE_PRIVATE keeps the
     * file to this app.
     */
    @Provides @Singleton
    open fun providesOAuthTokenPreferences(context: Context) = OAuthTokenPreference(
        context.getSharedPreferences("com.wearebase.user.$OAUTH_PREFERENCES_FILE", Context.MODE_PRIVATE)
    )

    /**
     * A file of its own, since TermsPreference.clear() wipes every key in it.
     */
    @Provides @Singleton
    open fun providesTermsPreferences(context: Context) = TermsPreference(
        context.getSharedPreferences("com.wearebase.user.$TERMS_PREFERENCES_FILE", Context.MODE_PRIVATE)
    )

    /**
     * One repository for the app: the user, map and ticketing components each include this module, and a sign-in or
     * sign-out through one of them must hold in the others.
     */
    @Provides @Singleton
    open fun providesUserRepository(
        preferences: OAuthTokenPreference,
        @HalApi apiService: LoginApiService,
        @HalApi accountApiService: AccountApiService
    ) = appRepository?.takeIf { it.first === BaseFrameworkApplication.appContext }?.second
        ?: UserRepository(preferences, apiService, accountApiService).also { appRepository = BaseFrameworkApplication.appContext to it }

    @Provides @Singleton
    open fun providesLoginUiModule(context: Context, userRepository: UserRepository) =
        LoginUiModule(context, userRepository)

    @Provides @Singleton
    open fun providesAccountUiModule(context: Context, userRepository: UserRepository) =
        AccountUiModule(context, userRepository)

    /**
     * Unlike the other UI modules, this one also needs an OptInPreferenceProvider, which this
     * module does not provide.
     */
    @Provides @Singleton
    open fun providesPreferencesUiModule(
        context: Context,
        userRepository: UserRepository,
        prefs: OptInPreferenceProvider
    ) = PreferencesUiModule(context, userRepository, prefs)

    @Provides @Singleton
    open fun providesTermsUiModule(context: Context) = TermsUiModule(context)

    companion object {
        // Holds a pair of application context and repository, compared by identity. On the first
        // call the field is null, so a repository is built from the injected arguments and stored
        // with the current context. A later component in the same application finds the same
        // context and gets that repository, leaving the arguments it was given unused. Once the
        // application context changes, as between Robolectric tests, the check fails and a new
        // repository replaces the pair.
        private var appRepository: Pair<Context, UserRepository>? = null
        private const val OAUTH_PREFERENCES_FILE = "oauth"
        private const val TERMS_PREFERENCES_FILE = "terms"
    }
}
