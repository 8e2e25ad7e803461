/*
 * Drawer screen holding a two-page pager: page 0 is the attractions list and page 1 the events
 * list, each with its tab title. bindUi sets the screen title and hands the pager adapter to the
 * base class's tab setup.
 */
package com.fensanix.features.attractions.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityWhatsOnBinding
import com.fensanix.events.util.EventsTracker
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment
import com.fensanix.features.attractions.ui.fragment.EventsListFragment
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str

/**
 * The what's on screen: attractions and events in two tabs.
 */
class WhatsOnActivity : NavigationDrawerBaseActivity() {

    override val binding: ActivityWhatsOnBinding by ViewBindingPropertyDelegate(this, ActivityWhatsOnBinding::inflate)

    override fun bindUi() {
        title = str(R.string.events_and_attractions_title)
        setTabPagerAdapter(binding.pager, WhatsOnPagerAdapter(supportFragmentManager))
    }

    override fun onResume() {
        super.onResume()
        EventsTracker.currentPage(this)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page reaches RESUMED. As a
     * result, the lists' RESUMED-bound collectors pause while their page is hidden.
     */
    private class WhatsOnPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = 2

        /**
         * Any position other than 0 gives the events list. FragmentPagerAdapter calls this only
         * when that page's fragment is not already in the manager.
         */
        override fun getItem(position: Int): Fragment =
            if (position == 0) AttractionsListFragment() else EventsListFragment()

        override fun getPageTitle(position: Int): CharSequence =
            str(if (position == 0) R.string.attractions_title else R.string.events_title)
    }
}
