/*
 * Builds service list items for the lines the user has favourited, matching lines against
 * favourite links by absolute href. For each kept line it gathers the network changes and the
 * active disruption alerts that belong to the line or to any line linked with it. It then joins
 * linked line titles into the title and copies the self and timetable links.
 */
package com.fensanix.features.services.ui.viewmodel.mapper

import com.fensanix.api.model.Link
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.disruptions.api.JDisruption
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.lines.api.Line
import com.fensanix.features.services.api.JServiceListItem
import com.fensanix.moose.util.deduplicate
import com.fensanix.moose.util.filterActive
import com.fensanix.moose.util.toAbsHref
import jsonapi.Links

class FavouriteLineDataMapper :
    (List<Line>, Map<Line, List<JNetworkChange>>, List<DisruptionAlert>, List<Link>) -> List<JServiceListItem> {
    override fun invoke(
        lines: List<Line>,
        changes: Map<Line, List<JNetworkChange>>,
        disruptions: List<DisruptionAlert>,
        favourites: List<Link>
    ): List<JServiceListItem> {
        // A line is kept when the toAbsHref form of any favourite's href equals its own;
        // deduplicate runs only on the lines that are kept.
        return lines.filter { line ->
            favourites.any { it.href.toAbsHref() == line.href.toAbsHref() }
        }.deduplicate().map { line ->
            val lineChangesMap = changes.filterKeys { key ->
                key.id == line.id || key.linkedLines.any { it.id == line.id }
            }
            // A change filed under several matching keys appears once, keyed by id, and the
            // earliest effectiveDate comes first.
            val lineChanges = lineChangesMap.values.flatten()
                .distinctBy { it.id }
                .sortedBy { it.effectiveDate }
            // Disruptions touching the line directly or through a linked line are matched first,
            // then filterActive narrows them before they are converted to JDisruption without
            // links.
            val lineDisruptions = disruptions.filter { disruption ->
                disruption.embeds.lines.any { it.id == line.id || it.linkedLines.any { l -> l.id == line.id } }
            }.filterActive()
                .map { disruption ->
                    JDisruption(
                        id = disruption.id,
                        header = disruption.header,
                        description = disruption.description,
                        times = disruption.activePeriods,
                        links = null
                    )
                }

            // For example, title "A" with linked lines "B" and "C" gives "A, B, C", and with no
            // linked lines it stays "A".
            val lineTitle =
                line.title + (line.linkedLines.takeIf { it.isNotEmpty() }
                    ?.let { ", " + it.joinToString { l -> l.title } } ?: "")

            JServiceListItem(
                id = line.id,
                changes = lineChanges,
                disruptions = lineDisruptions,
                title = lineTitle,
                subtitle = line.description,
                description = line.detail,
                operator = line.operatorName ?: line.operator,
                colors = line.colors,
                links = Links.Builder().apply {
                    // A null self href becomes an empty URI, while the timetable link is added
                    // only when the line has one.
                    add("self", jsonapi.Link.URI(line.links.self.href ?: ""))
                    line.links.timetable?.let {
                        add("timetable", jsonapi.Link.URI(it.href ?: ""))
                    }

                }.build()
            )
        }
    }

}
