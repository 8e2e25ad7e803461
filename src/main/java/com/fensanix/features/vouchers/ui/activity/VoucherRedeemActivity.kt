/*
 * Shows the voucher redemption screen for a code passed in the launching intent. A logged-in user
 * gets VoucherRedeemFragment with that code. Otherwise the activity opens login with extras asking
 * it to come back here with the same code, then closes itself. The injector lambda supplies
 * userRepository, which onCreate reads right away.
 */
package com.fensanix.features.vouchers.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.vouchers.ui.fragment.VoucherRedeemFragment
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import com.fensanix.user.di.userComponent
import javax.inject.Inject

class VoucherRedeemActivity : BaseActivity() {
    override val injector: (Context) -> Unit = {
        puffinComponent().vouchersComponent().inject(this)
    }

    @Inject
    internal lateinit var userRepository: UserRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayUp = true
        // A missing extra becomes an empty string, and that value is used by both the login branch
        // and the fragment branch.
        val voucherCode = intent.getStringExtra(EXTRA_CODE).orEmpty()

        if (!userRepository.isLoggedIn) {
            // Log in first, then come back here with the same voucher code
            val loginIntent =
                userComponent().loginUiModule().createLoginIntent(this, true)
            loginIntent.putExtra(
                "extra.forward_intent_class",
                VoucherRedeemActivity::class.java.name
            )
            loginIntent.putExtra(
                "extra.notice",
                str(R.string.voucher_redeem_requires_login)
            )
            // The code travels under the same EXTRA_CODE key, so the reopened activity reads it as
            // if launched directly.
            loginIntent.putExtra(
                "extra.forward_intent_args", bundleOf(EXTRA_CODE to voucherCode)
            )
            startActivity(loginIntent)
            // Closing this instance leaves only the login screen; the forward extras carry what is
            // needed to reopen it.
            finish()
        } else {
            // After recreation the fragment manager restores the existing fragment, so replacing
            // it again would throw away its state.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_holder,
                        VoucherRedeemFragment.newInstance(voucherCode)
                    ).commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        PuffinTracker.currentPage(this)
    }

    companion object {
        /**
         * Intent key for the voucher code, also used as the key inside the forwarded arguments
         * bundle.
         */
        const val EXTRA_CODE = "extra_voucher_code"
    }
}
