/*
 * Dagger subcomponent with feature scope that supplies the ContactlessModule bindings to the
 * contactless activity and its three fragments through member injection.
 */
package com.fensanix.features.contactless.di

import com.fensanix.features.contactless.ui.activity.ContactlessActivity
import com.fensanix.features.contactless.ui.fragment.ChargesFragment
import com.fensanix.features.contactless.ui.fragment.ManageCardsFragment
import com.fensanix.features.contactless.ui.fragment.MenuDialogFragment
import com.fensanix.framework.di.FeatureScope

import dagger.Subcomponent

@FeatureScope
@Subcomponent(
    modules = [ContactlessModule::class]
)
interface ContactlessComponent {

    /**
     * Overloads are picked by argument type, so each new screen that needs injection needs its own
     * method here.
     */
    fun inject(activity: ContactlessActivity)

    fun inject(fragment: ChargesFragment)
    fun inject(fragment: ManageCardsFragment)
    fun inject(fragment: MenuDialogFragment)

}
