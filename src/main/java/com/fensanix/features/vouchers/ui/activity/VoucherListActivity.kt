/*
 * Hosts VoucherListFragment with an up button and a title, and reports the page to PuffinTracker
 * whenever the screen resumes.
 */
package com.fensanix.features.vouchers.ui.activity

import android.os.Bundle
import com.fensanix.features.vouchers.ui.fragment.VoucherListFragment
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.util.PuffinTracker

/**
 * The user's gifted tickets (vouchers).
 */
class VoucherListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayUp = true
        title = str(R.string.vouchers_title)
        // Skipped after recreation, so the restored fragment is not replaced and keeps its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, VoucherListFragment())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen counts as a new page view.
        PuffinTracker.currentPage(this)
    }
}
