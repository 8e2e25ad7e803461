/*
 * Shows a payment failure message chosen by an error code extra and offers a button that leads to
 * the tickets screen. newIntent stores the code, and onCreate reads it and calls populateUi, which
 * sets the text and the button's action.
 */
package com.fensanix.features.checkout.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityPaymentErrorBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker

class PaymentErrorActivity : BaseActivity() {
    private lateinit var errorCode: String
    override val binding: ActivityPaymentErrorBinding by ViewBindingPropertyDelegate(
        this, ActivityPaymentErrorBinding::inflate
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent must carry extras: with none at all, !! throws, and with extras but no code
        // the default is the empty string.
        errorCode = intent.extras?.getString(EXTRA_ERROR_CODE, "")!!
        populateUi()
    }

    override fun onResume() {
        super.onResume()

        PuffinTracker.currentPage(this)
    }

    private fun populateUi() {
        // Only ERROR_RESOURCE has a message; every other code, including the empty one, leaves the
        // text blank.
        val errorMessage = when {
            errorCode == ERROR_RESOURCE -> str(R.string.Purchase_Payment_Failed_Reason)
            else -> ""
        }
        binding.errorMessage.text = errorMessage
        binding.viewTickets.setOnClickListener { view ->
            view as Button
            val intent =
                puffinComponent().ticketsUiModule().createTicketingIntent(view.context)
            // CLEAR_TOP drops any activities above an existing ticketing screen in the task, and
            // finish() removes this one, so Back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    companion object {
        const val ERROR_RESOURCE = "error_resource"
        const val EXTRA_ERROR_CODE = "extra.error_code"
        /**
         * Get the intent to start this class instance.

         * @param context Package context.

         * @return [Intent] using this class.
         */

        @JvmStatic
        fun newIntent(context: Context, errorType: String): Intent {
            return Intent(context, PaymentErrorActivity::class.java).apply {
                putExtra(EXTRA_ERROR_CODE, errorType)
            }
        }
    }
}
