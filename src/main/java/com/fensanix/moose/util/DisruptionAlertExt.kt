/*
 * Filters disruption lists by time window, by stop or line href and by whether an operator is
 * embedded, and opens the alert screens from a Context. Each time filter looks only at the first
 * period of a disruption and compares it with the given instant, which is now by default. Entries
 * with no period or no start are dropped.
 */
package com.fensanix.moose.util

import android.content.Context
import android.content.Intent
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.disruptions.api.JDisruption
import com.fensanix.features.disruptions.ui.activity.DisruptionDetailActivity
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.util.asDateTime
import org.joda.time.DateTime

fun List<JDisruption>.filterActive(
    dateTime: DateTime = DateTime.now()
): List<JDisruption> {
    return filter { disruption ->
        val firstLatestTime = disruption.times.firstOrNull()
        firstLatestTime?.start?.let {
            // Both bounds are inclusive, and a missing end means the period has no end: with
            // 09:00–10:00, 10:00 passes and 10:01 does not.
            val afterStart = dateTime.isAfter(it.asDateTime()) || dateTime.isEqual(it.asDateTime())
            firstLatestTime.end?.let { end ->
                afterStart and (dateTime.isBefore(end.asDateTime()) || dateTime.isEqual(end.asDateTime()))
            } ?: afterStart
        } ?: false
    }
}

fun Collection<DisruptionAlert>.filterActive(
        dateTime: DateTime = DateTime.now()
): Collection<DisruptionAlert> {
    return filter { disruption ->
        val firstActivePeriod = disruption.activePeriods?.firstOrNull()
        // This is the same rule as the JDisruption version, but a null activePeriods list is also
        // excluded.
        firstActivePeriod?.start?.let {
            val afterStart = dateTime.isAfter(it.asDateTime()) || dateTime.isEqual(it.asDateTime())
            firstActivePeriod.end?.let { end ->
                afterStart and (dateTime.isBefore(end.asDateTime()) || dateTime.isEqual(end.asDateTime()))
            } ?: afterStart
        } ?: false
    }
}

fun Collection<DisruptionAlert>.filterFuture(
        dateTime: DateTime = DateTime.now()
): Collection<DisruptionAlert> {
    return filter { disruption ->
        val firstActivePeriod = disruption.activePeriods?.firstOrNull()
        firstActivePeriod?.start?.let {
            // The check is strictly before the start, so an alert starting exactly at dateTime
            // counts as active, not future.
            dateTime.isBefore(it.asDateTime())
        } ?: false
    }
}

fun Collection<DisruptionAlert>.filterHref(
        href: String,
        linkedLines: List<Line> = listOf()
): Collection<DisruptionAlert> {
    return filter { disruption ->
        disruption.embeds.stops.any { it.href == href } or
                disruption.embeds.lines.any { disruptionLine ->
                    linkedLines.any { it.href == disruptionLine.href }
                } or
                disruption.embeds.lines.any { it.href == href }
    }
}

fun Collection<DisruptionAlert>.filterNetwork(): Collection<DisruptionAlert> {
    // Keeps only alerts that embed at least one operator.
    return filter { disruption ->
        disruption.embeds.operators.isNotEmpty()
    }
}

/**
 * Opens the alerts: a single alert opens its detail screen, several open the list of just those
 * alerts.
 */
fun Context.showDisruptionAlerts(alerts: List<DisruptionAlert>) {
    // An empty list takes the else branch and opens the list screen with no ids.
    val intent = if (alerts.size == 1) {
        Intent(this, DisruptionDetailActivity::class.java)
            .putExtra(DisruptionDetailActivity.EXTRA_DISRUPTION, alerts[0].id)
    } else {
        Intent(this, DisruptionsActivity::class.java)
            .putExtra("disruptions", alerts.mapTo(ArrayList()) { it.id })
    }
    startActivity(intent)
}
