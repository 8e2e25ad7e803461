/*
 * Builds the launcher shortcut with id "journey-planner" that opens JourneyPlannerActivity, with
 * the journey planner title as both its short and long label.
 */
package com.fensanix.moose.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.locales.str
import com.fensanix.moose.R

class JourneyPlanShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo {
            // The id identifies the shortcut to the system, so reusing it updates this shortcut in
            // place.
            val shortcut = ShortcutInfo.Builder(context, "journey-planner")
                .setShortLabel(str(R.string.journey_planner_title))
                .setLongLabel(str(R.string.journey_planner_title))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_jp))

            val intent = Intent(context, JourneyPlannerActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                // NEW_TASK lets the launcher start it from outside an activity; CLEAR_TOP drops
                // activities above an existing JourneyPlannerActivity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            return shortcut.setIntent(intent).build()
        }
    }

}
