/*
 * Declares the singleton graph built from UserModule and the Context given to its builder. Callers
 * pull out the shared repository, the terms preference, the four UI modules and the per-feature
 * components. Each @Singleton binding is made once per component, so all of them receive the same
 * UserRepository.
 */
package com.fensanix.user.di

import android.content.Context
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.account.di.AccountComponent
import com.fensanix.features.account.di.AccountUiModule
import com.fensanix.features.login.di.LoginComponent
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.features.preferences.di.PreferencesComponent
import com.fensanix.features.preferences.di.PreferencesUiModule
import com.fensanix.features.terms.api.preference.TermsPreference
import com.fensanix.features.terms.di.TermsComponent
import com.fensanix.features.terms.di.TermsUiModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * Graph of the user module: login, account, terms and preferences share one repository.
 */
@Singleton
@Component(modules = [UserModule::class])
interface UserComponent {

    fun userRepository(): UserRepository
    fun termsPreference(): TermsPreference
    fun userModule(): UserModule

    fun accountUiModule(): AccountUiModule
    fun loginUiModule(): LoginUiModule
    fun termsUiModule(): TermsUiModule
    fun preferencesUiModule(): PreferencesUiModule

    fun accountComponent(): AccountComponent
    fun loginComponent(): LoginComponent
    fun termsComponent(): TermsComponent
    fun preferencesComponent(): PreferencesComponent

    /**
     * context() must be called before build(), because Dagger's build throws when a bound instance
     * is missing. userModule() may be left out, since UserModule has a no-argument constructor
     * that Dagger can use itself.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder
        fun userModule(module: UserModule): Builder
        fun build(): UserComponent
    }
}
