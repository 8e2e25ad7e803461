/*
 * Supplies a pager with search tabs: position 0 gets a new SearchResultsFragment with the
 * locations title, and position 1 gets a new LinesListFragment with the timetables title. Any
 * other position throws from getItem or getPageTitle. getCount decides which positions the pager
 * asks for, so setting showTimetables to false leaves only the first tab.
 */
package com.fensanix.features.search.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fensanix.features.search.ui.fragment.LinesListFragment
import com.fensanix.features.search.ui.fragment.SearchResultsFragment
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.locales.str
import com.fensanix.moose.R

class SearchFragmentAdapter
/**
 * Pass fragmentManager to the super constructor
 */
internal constructor(
    fragmentManager: FragmentManager?,
    private val context: Context,
    val showTimetables: Boolean = true
) : FragmentStatePagerAdapter(fragmentManager!!) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SearchResultsFragment()
            1 -> LinesListFragment()
            else -> throw IndexOutOfBoundsException("Position $position is outside of range $count")
        }
    }

    override fun getCount(): Int {
        return if (!showTimetables) 1 else BaseFrameworkApplication.SEARCH_FRAGMENT_PAGES
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> str(R.string.tab_title_locations)
            1 -> str(R.string.timetables_title)
            else -> throw IndexOutOfBoundsException("Position $position is outside of range $count")
        }
    }

}
