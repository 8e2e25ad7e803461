/*
 * Builds a launcher shortcut with the fixed id "ticket-list" that opens ticketing, using localized
 * labels, an icon and an intent from the tickets UI module.
 */
package com.fensanix.puffin.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon

import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent

class TicketListShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context) : ShortcutInfo {
            val shortcut = ShortcutInfo.Builder(context, "ticket-list")
                    .setShortLabel(str(R.string.ticket_widget_label))
                    .setLongLabel(str(R.string.ticket_widget_description))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_buyticket))
            val intent = puffinComponent(context).ticketsUiModule().createTicketingIntent(context)
            // ShortcutInfo.Builder.setIntent rejects an intent without an action, so ACTION_VIEW
            // is set before the intent is attached.
            intent.action = Intent.ACTION_VIEW
            return shortcut.setIntent(intent).build()
        }
    }
}
