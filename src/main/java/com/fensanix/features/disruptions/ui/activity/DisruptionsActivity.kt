/*
 * Hosts the disruptions list fragment inside the navigation drawer screen and reports the page to
 * Tracker on every resume.
 */
package com.fensanix.features.disruptions.ui.activity

import android.os.Bundle
import com.fensanix.features.disruptions.ui.fragment.DisruptionsListFragment
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.moose.R

/**
 * The disruptions list, opened from the navigation drawer or from an alert banner. The banner
 * passes the ids of the alerts to show as the "disruptions" extra; without it every disruption is
 * listed.
 */
class DisruptionsActivity : NavigationDrawerBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            // Any fragment already in the holder is kept. Otherwise a new list fragment gets the
            // intent's extras as its arguments, so it sees whatever the launcher passed.
            supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_holder, supportFragmentManager.findFragmentById(
                    R.id.fragment_holder
            ) ?: DisruptionsListFragment().apply { arguments = intent.extras }).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation.
        Tracker.currentPage(this)
    }
}
