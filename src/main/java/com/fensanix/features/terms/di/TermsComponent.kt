/*
 * Dagger subcomponent in the feature scope that injects both terms activities, with bindings from
 * TermsModule.
 */
package com.fensanix.features.terms.di

import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.terms.ui.activity.ViewTermsActivity
import com.fensanix.framework.di.FeatureScope

import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [TermsModule::class])
interface TermsComponent {

    fun inject(termsActivity: TermsActivity)
    fun inject(viewTermsActivity: ViewTermsActivity)
}
