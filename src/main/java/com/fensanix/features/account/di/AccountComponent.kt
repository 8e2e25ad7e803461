/*
 * Declares a feature-scoped Dagger subcomponent, built from AccountModule, that injects the
 * account activity and its four fragments. Each inject overload fills the @Inject fields of one of
 * those classes.
 */
package com.fensanix.features.account.di

import com.fensanix.features.account.ui.activity.AccountActivity
import com.fensanix.features.account.ui.fragment.AccountManageFragment
import com.fensanix.features.account.ui.fragment.ChangeEmailFragment
import com.fensanix.features.account.ui.fragment.DeleteAccountFragment
import com.fensanix.features.account.ui.fragment.PasswordResetFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(
        modules = [AccountModule::class]
)
interface AccountComponent {
    fun inject(frag: DeleteAccountFragment)
    fun inject(frag: ChangeEmailFragment)
    fun inject(frag: AccountManageFragment)
    fun inject(frag: PasswordResetFragment)
    fun inject(act: AccountActivity)
}
