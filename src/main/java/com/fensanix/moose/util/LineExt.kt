/*
 * Removes duplicate lines by href, keeping the first occurrence in list order.
 */
package com.fensanix.moose.util

import com.fensanix.features.lines.api.Line

fun List<Line>.deduplicate(): List<Line> {
    val filtered = mutableListOf<Line>()
    val uniqueHrefs = sortedSetOf<String>()

    forEach { line ->
        if (!uniqueHrefs.contains(line.href)) {
            filtered.add(line)
            uniqueHrefs.add(line.href)
            // The hrefs of linked lines are marked too, so a later line linked to a kept one is
            // dropped: [A linked to B, B, C] gives [A, C], but [B, A] keeps both unless B lists A.
            uniqueHrefs.addAll(line.linkedLines.map { it.href })
        }
    }
    return filtered
}
