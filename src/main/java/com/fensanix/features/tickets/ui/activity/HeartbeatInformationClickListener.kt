/*
 * A stateless listener. Each click builds a fresh intent from the tickets UI module, using the
 * clicked view's context to reach the component and start the activity.
 */
package com.fensanix.features.tickets.ui.activity

import android.view.View
import com.fensanix.puffin.di.puffinComponent

/**
 * Opens the screen that explains the ticket heartbeat.
 */
class HeartbeatInformationClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(puffinComponent(view.context).ticketsUiModule().createHeartbeatIntent(view.context))
    }
}
