/*
 * Declares a Dagger subcomponent, scoped to FeatureScope and built from LoginModule, that fills
 * injected members of the login feature's fragments and authentication activity, with one inject
 * overload per screen type it serves.
 */
package com.fensanix.features.login.di

import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.features.login.ui.fragment.LoginFragment
import com.fensanix.features.login.ui.fragment.PasswordRecoveryFragment
import com.fensanix.features.login.ui.fragment.RegisterFragment
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [LoginModule::class])
interface LoginComponent {
    fun inject(fragment: LoginFragment)
    fun inject(fragment: RegisterFragment)
    fun inject(fragment: RegisterPreferencesFragment)
    fun inject(fragment: PasswordRecoveryFragment)
    fun inject(activity: UserAuthenticationActivity)
}
