/*
 * Builds a launcher shortcut whose target activity is the entry class reported by
 * ServicesUiModule, looked up on each call. It uses the timetables id, label and icon.
 */
package com.fensanix.moose.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.locales.str
import com.fensanix.moose.R

class ServicesShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo {
            // This id and label are also used by TimetablesShortcut, so the system treats both as
            // one shortcut and the one published last wins.
            val shortcut = ShortcutInfo.Builder(context, "timetables")
                .setShortLabel(str(R.string.timetables_title))
                .setLongLabel(str(R.string.timetables_title))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_timetables))

            val intent = Intent(context, ServicesUiModule(context).entryClass).apply {
                action = Intent.ACTION_VIEW
                // NEW_TASK allows the start from the launcher; CLEAR_TOP clears activities above
                // an existing instance of the target.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            return shortcut.setIntent(intent).build()
        }
    }

}
