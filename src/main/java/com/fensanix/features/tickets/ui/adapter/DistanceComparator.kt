/*
 * Each comparison computes both rows' distances afresh from the fixed location given at
 * construction.
 */
package com.fensanix.features.tickets.ui.adapter

import android.location.Location
import com.fensanix.features.tickets.ui.adapter.TopupListAdapter.ItemWrapper.ListCategory
import net.callumtaylor.geojson.Point

/**
 * Orders category rows by how far their location is from the given one; categories without a
 * point location come last.
 */
class DistanceComparator(private val location: Location) : Comparator<ListCategory> {
    override fun compare(first: ListCategory, second: ListCategory): Int =
        distance(first).compareTo(distance(second))

    private fun distance(item: ListCategory): Float {
        // A null or non-point location, such as an area, maps to Float.MAX_VALUE, so all such rows
        // compare equal to each other.
        val point = item.category.location as? Point ?: return Float.MAX_VALUE
        val result = FloatArray(1)
        Location.distanceBetween(
            location.latitude, location.longitude,
            point.coordinates.latitude, point.coordinates.longitude,
            result
        )
        // distanceBetween writes the distance in metres into the first slot.
        return result[0]
    }
}
