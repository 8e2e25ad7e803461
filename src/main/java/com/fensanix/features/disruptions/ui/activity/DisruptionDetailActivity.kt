/*
 * Shows one disruption by hosting DisruptionDetailFragment in fragment_holder with an up button.
 * The fragment receives the launching intent's extras as its arguments, and Tracker records the
 * page on every resume.
 */
package com.fensanix.features.disruptions.ui.activity

import android.os.Bundle
import com.fensanix.features.disruptions.ui.fragment.DisruptionDetailFragment
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.moose.R

class DisruptionDetailActivity : BaseActivity() {

    companion object {
        const val EXTRA_DISRUPTION = "extra_disruption"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        displayUp = true

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // with its state, so it is not replaced by a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_holder, supportFragmentManager.findFragmentById(
                    R.id.fragment_holder
            ) ?: DisruptionDetailFragment().apply { arguments = intent.extras }).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.currentPage(this)
    }
}
