/*
 * Fills a disruption banner from a list of alerts by hiding it, keeping only active alerts and, if
 * any remain, showing it with a pluralised count. Tapping the banner records the tap with
 * MooseTracker and then opens either the single alert's detail screen or the list screen with
 * every active id.
 */
package com.fensanix.moose.ui.helper

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.disruptions.ui.activity.DisruptionDetailActivity
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity
import com.fensanix.locales.plu
import com.fensanix.moose.R
import com.fensanix.moose.util.MooseTracker
import com.fensanix.moose.util.filterActive

@Deprecated("To be replaced")
object DisruptionAlertHelper {

    @JvmStatic
    fun populateAlert(alertContainer: View, alerts: List<DisruptionAlert>) {
        // Hidden first so that a reused banner does not stay visible when this call finds no
        // active alerts.
        alertContainer.isVisible = false

        val ctx = alertContainer.context
        // Copied to a list so the click listener can read its size and index into it.
        val filteredAlerts = alerts.filterActive().toList()

        if (filteredAlerts.isNotEmpty()) {
            alertContainer.isVisible = true
            alertContainer.findViewById<TextView>(R.id.alert_details_text).text =
                plu(R.plurals.disruption_updates, filteredAlerts.size, filteredAlerts.size)

            alertContainer.setOnClickListener {
                var intent = Intent(it.context, DisruptionsActivity::class.java)

                // A single alert opens its detail screen directly; otherwise the list screen gets
                // every active id.
                if (filteredAlerts.size == 1) {
                    intent = Intent(it.context, DisruptionDetailActivity::class.java)
                    intent.putExtra("extra_disruption", filteredAlerts[0].id)
                } else {
                    // Collected into an ArrayList, which is serializable and so can be put into
                    // the intent as an extra.
                    val ids = filteredAlerts.mapTo(ArrayList()) { a -> a.id }
                    intent.putExtra("disruptions", ids)
                }

                // Tracking runs before the activity starts and gets the full filtered list.
                MooseTracker.tappedServiceAlert(it.context, filteredAlerts)
                it.context.startActivity(intent)
            }
        }
    }
}
