/*
 * Builds the intents that open the coverage screens. The list intent targets entryClass and
 * carries the href that CoverageListActivity reads from EXTRA_HREF. The map intent carries a whole
 * Coverage as a Parcelable, which CoverageMapActivity reads back from EXTRA_COVERAGE.
 */
package com.fensanix.features.coverage.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.coverage.api.Coverage
import com.fensanix.features.coverage.ui.activity.CoverageListActivity
import com.fensanix.features.coverage.ui.activity.CoverageMapActivity
import com.fensanix.framework.di.UiModule

open class CoverageUiModule(context: Context) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = CoverageListActivity::class.java

    /**
     * The href is the coverage link the list is loaded from.
     */
    fun createCoverageListIntent(context: Context, href: String): Intent =
        Intent(context, entryClass).apply {
            // Targets entryClass rather than naming the activity, so a subclass that overrides
            // entryClass changes where this intent goes.
            putExtra(CoverageListActivity.EXTRA_HREF, href)
        }

    fun createCoverageMapIntent(context: Context, coverage: Coverage): Intent =
        Intent(context, CoverageMapActivity::class.java).apply {
            putExtra(CoverageMapActivity.EXTRA_COVERAGE, coverage)
        }
}
