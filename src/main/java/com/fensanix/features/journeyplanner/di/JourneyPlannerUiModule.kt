/*
 * Registers the journey planner as a navigation-drawer feature and builds intents that open its
 * activity. The same entryClass backs both the drawer item and the intents, so changing it
 * redirects both.
 */
package com.fensanix.features.journeyplanner.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.journeyplanner.api.SavedJourney
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str
import com.fensanix.moose.R

open class JourneyPlannerUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = JourneyPlannerActivity::class.java

    override fun navigationItem(): MenuItem = FeatureMenuItem(
        order = 40,
        id = R.id.menu_journeyplan,
        title = str(R.string.journey_planner_title),
        iconRes = R.drawable.ic_nav_jp,
        entryClass = entryClass
    )

    /**
     * Extras are only added when needed. A null journey or a false fromWidget leaves the intent
     * bare.
     */
    fun createJourneyPlannerIntent(context: Context, journey: SavedJourney? = null, fromWidget: Boolean = false) = Intent(context, entryClass).also {
        if (journey != null) {
            // Stored under the activity's EXTRA_SAVED_JOURNEY key.
            it.putExtra(JourneyPlannerActivity.EXTRA_SAVED_JOURNEY, journey)
        }
        if (fromWidget) {
            it.putExtra(JourneyPlannerActivity.EXTRA_WIDGET_LAUNCH, true)
            // NEW_TASK lets the intent start from a context outside an activity. CLEAR_TOP removes
            // activities above an existing planner in the task.
            it.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
