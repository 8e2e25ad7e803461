/*
 * Hosts VoucherGiftFragment for the ticket id passed in EXTRA_TICKET_ID, with an up button and a
 * title, and reports the page to PuffinTracker whenever the screen resumes.
 */
package com.fensanix.features.vouchers.ui.activity

import android.os.Bundle
import com.fensanix.features.vouchers.ui.fragment.VoucherGiftFragment
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.util.PuffinTracker

/**
 * Sends one of the user's tickets to someone else as a gift voucher.
 */
class VoucherGiftActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayUp = true
        title = str(R.string.vouchers_gift_ticket_title)
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it would lose that fragment's state.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty id, not null.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_holder,
                    VoucherGiftFragment.newInstance(intent.getStringExtra(EXTRA_TICKET_ID).orEmpty())
                )
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the page each time the screen comes back to the foreground, not only when it is
        // first created.
        PuffinTracker.currentPage(this)
    }

    companion object {
        /**
         * The intent key under which callers pass the ticket id.
         */
        const val EXTRA_TICKET_ID = "extra.ticket_id"
    }
}
