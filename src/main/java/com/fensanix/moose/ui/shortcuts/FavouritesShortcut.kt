/*
 * Builds the launcher shortcut with id "favourites" that opens FavouritesActivity. The same title
 * string is used for the short and long labels.
 */
package com.fensanix.moose.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.features.favourites.ui.activity.FavouritesActivity
import com.fensanix.locales.str
import com.fensanix.moose.R

class FavouritesShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo {
            // Publishing another shortcut with this id replaces this one rather than adding a
            // second.
            val shortcut = ShortcutInfo.Builder(context, "favourites")
                .setShortLabel(str(R.string.fav_stops_title))
                .setLongLabel(str(R.string.fav_stops_title))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_favourites))

            val intent = Intent(context, FavouritesActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                // NEW_TASK is needed because the launcher starts it from outside an activity;
                // CLEAR_TOP removes activities above an existing FavouritesActivity in its task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            return shortcut.setIntent(intent).build()
        }
    }

}
