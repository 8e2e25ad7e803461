/*
 * Builds a launcher shortcut for a single ticket. The user's tickets are ordered by
 * UserTicketComparator, and the first one supplies the label and the intent that views it. With no
 * tickets the method returns null and no shortcut is made.
 */
package com.fensanix.puffin.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon

import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.UserTicketComparator

import java.util.Collections

class TicketShortcut {

    companion object {
        @JvmStatic
        fun create(context: Context) : ShortcutInfo? {
            val tickets = puffinComponent(context)
                    .ticketsDataSource()
                    .tickets
            // Collections.sort reorders the given list in place, and the comparator alone decides
            // which ticket comes first.
            Collections.sort(tickets, UserTicketComparator())
            return tickets.firstOrNull()?.let { firstTicket ->
                val shortcut = ShortcutInfo.Builder(context, "single-ticket")
                        .setShortLabel(firstTicket.topup.title)
                        .setLongLabel(firstTicket.topup.title)
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_tickets))

                val intent = puffinComponent(context)
                        .ticketsUiModule()
                        .createViewTicketIntent(context, firstTicket)
                // A shortcut intent must carry an action, so ACTION_VIEW is set before build.
                intent.action = Intent.ACTION_VIEW
                shortcut.setIntent(intent).build()
            }
        }
    }
}
