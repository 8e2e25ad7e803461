/*
 * Dagger subcomponent whose two inject methods fill the @Inject fields of the coverage list and
 * map activities; each activity calls it from onCreate.
 */
package com.fensanix.features.coverage.di

import com.fensanix.features.coverage.ui.activity.CoverageListActivity
import com.fensanix.features.coverage.ui.activity.CoverageMapActivity
import dagger.Subcomponent

/**
 * Everything it injects comes from the parent graph's singletons.
 */
@Subcomponent
interface CoverageComponent {
    fun inject(activity: CoverageListActivity)
    fun inject(activity: CoverageMapActivity)
}
