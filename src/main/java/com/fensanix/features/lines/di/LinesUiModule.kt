/*
 * Registers the lines feature with the drawer framework and builds the intents that open its
 * screens. The drawer item and the root and network-change intents all target entryClass, while
 * LineActivity builds the timetable intent.
 */
package com.fensanix.features.lines.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.features.lines.ui.activity.LinesListActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str
import com.fensanix.moose.R

@Deprecated(message = "To be removed")
@Suppress("unused")
class LinesUiModule(context: Context) : UiModule(context) {

    /**
     * navigationItem, createRootIntent and createNetworkChangeIntent all read this value, so
     * changing it moves every one of those entry points together.
     */
    override val entryClass: Class<out AppCompatActivity> = LinesListActivity::class.java

    /**
     * order places this entry among the drawer items; it reuses entryClass so the menu and
     * root intent open the same activity.
     */
    override fun navigationItem(): MenuItem {
        return FeatureMenuItem(
            order = 50,
            id = R.id.menu_timetables,
            title = str(R.string.timetables_title),
            iconRes = R.drawable.ic_nav_timetables,
            entryClass = entryClass
        )
    }

    /**
     * A plain intent with no flags or extras, which opens entryClass at its default screen.
     */
    fun createRootIntent(context: Context): Intent {
        return Intent(context, entryClass)
    }

    fun createTimetableIntent(context: Context, line: Line): Intent {
        return LineActivity.getIntentWithLine(context, line)
    }

    /**
     * Opens the list activity rather than a detail screen directly. It passes a navigation action
     * id under "route" plus only the line and change ids, so the receiver has to look both objects
     * up again.
     */
    fun createNetworkChangeIntent(context: Context, line: Line, change: JNetworkChange): Intent {
        return Intent(context, entryClass).apply {
            // With SINGLE_TOP, if LinesListActivity is already at the top of its task, Android
            // delivers this intent through onNewIntent instead of creating a second instance.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            putExtra("route", R.id.action_linesListFragment_to_networkchangeDetailFragment)
            putExtra("line_id", line.id)
            putExtra("change_id", change.id)
        }
    }
}
