/*
 * Compares only the category titles, nothing else about the rows.
 */
package com.fensanix.features.tickets.ui.adapter

import com.fensanix.features.tickets.ui.adapter.TopupListAdapter.ItemWrapper.ListCategory

/**
 * Orders category rows by title, ignoring case.
 */
class CategoryComparator : Comparator<ListCategory> {
    /**
     * Titles that differ only in case compare as equal, so "Bus" and "bus" give 0 and a stable
     * sort keeps their given order.
     */
    override fun compare(first: ListCategory, second: ListCategory): Int =
        first.category.title.compareTo(second.category.title, ignoreCase = true)
}
