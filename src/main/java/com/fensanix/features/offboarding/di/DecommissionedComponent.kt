/*
 * Dagger subcomponent for the decommissioned feature, scoped to FeatureScope and built from
 * DecommissionedModule.
 */
package com.fensanix.features.offboarding.di

import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [DecommissionedModule::class])
interface DecommissionedComponent
