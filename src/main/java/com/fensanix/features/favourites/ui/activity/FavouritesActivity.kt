/*
 * Hosts FavouritesFragment in fragment_holder under the navigation drawer base and gives the
 * fragment the launching intent's extras as its arguments. It reports the screen to Tracker on
 * every resume.
 */
package com.fensanix.features.favourites.ui.activity

import android.os.Bundle
import com.fensanix.features.favourites.ui.fragment.FavouritesFragment
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.moose.R

/**
 * The favourites screen, opened from the navigation drawer or the launcher shortcut.
 */
class FavouritesActivity : NavigationDrawerBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            // If fragment_holder already holds a fragment, that one is put back; otherwise a new
            // FavouritesFragment is made with the intent extras.
            supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_holder, supportFragmentManager.findFragmentById(
                    R.id.fragment_holder
            ) ?: FavouritesFragment().apply { arguments = intent.extras }).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the screen is reported again.
        Tracker.currentPage(this)
    }
}
