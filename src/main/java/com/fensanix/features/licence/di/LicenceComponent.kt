/*
 * Dagger subcomponent for the licence feature, built from LicenceModule and marked with
 * FeatureScope.
 */
package com.fensanix.features.licence.di

import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@Subcomponent(modules = [LicenceModule::class])
@FeatureScope
interface LicenceComponent
