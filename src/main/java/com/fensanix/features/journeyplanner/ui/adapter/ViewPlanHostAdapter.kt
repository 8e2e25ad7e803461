/*
 * Gives a fragment-hosted ViewPager2 two fixed pages: the plan list at position 0 and the plan map
 * at position 1.
 */
package com.fensanix.features.journeyplanner.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanListFragment
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanMapFragment

class ViewPlanHostAdapter(host: Fragment) : FragmentStateAdapter(host) {

    /**
     * Must match the positions handled in createFragment, which throws for any other position.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ViewPlanListFragment()
            1 -> ViewPlanMapFragment()
            else -> throw IllegalArgumentException("Unhandled fragment position $position")
        }
    }
}
