/*
 * Builds the launcher shortcut with id "timetables" that opens LinesListActivity, with the
 * timetables title as both its short and long label.
 */
package com.fensanix.moose.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.features.lines.ui.activity.LinesListActivity
import com.fensanix.locales.str
import com.fensanix.moose.R

class TimetablesShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo {
            // Shares its id with ServicesShortcut, so publishing either replaces the other.
            val shortcut = ShortcutInfo.Builder(context, "timetables")
                .setShortLabel(str(R.string.timetables_title))
                .setLongLabel(str(R.string.timetables_title))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_timetables))

            val intent = Intent(context, LinesListActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                // NEW_TASK allows the start from the launcher; CLEAR_TOP clears activities above
                // an existing LinesListActivity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            return shortcut.setIntent(intent).build()
        }
    }

}
