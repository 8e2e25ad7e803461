/*
 * Explains why a card or a payment was declined, using the two intent extras that getIntent sets.
 * onCreate reads the card-error flag and the error code, fills in the title and body, and wires
 * the customer-services button to the feedback form. The card case ignores the code when choosing
 * text. The payment case puts a bullet line for a known code before the general payment text.
 */
package com.fensanix.features.checkout.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityDeclineReasonsBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker

class DeclineReasonsActivity : BaseActivity() {

    /**
     * These are kept as fields so that the click listener, which runs later, sees the values read
     * in onCreate.
     */
    private var cardError: Boolean = false
    private var errorCode: String = ""

    /* Called when the activity is first created. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        puffinComponent().checkoutComponent().inject(this)

        displayUp = true

        cardError = intent.getBooleanExtra(EXTRA_ADD_CARD_ERROR, false)
        // A missing reason extra becomes an empty string, which matches none of the branches
        // below.
        errorCode = intent.getStringExtra(EXTRA_REASON) ?: ""

        if (cardError) {
            binding.declineReasonsTitle.setText(R.string.declined_title)
            binding.declineReasons.setText(R.string.declined_reasons_card)
        } else {
            binding.declineReasonsTitle.setText(R.string.declined_payment_title)

            var reasonText = ""

            // Any code not listed leaves reasonText empty, so only the general text is shown; for
            // example, "expired_card" gives a bullet line, a blank line, then the general text.
            when (errorCode) {
                "card_declined" ->
                    reasonText = "• ${str(R.string.error_card_declined)}\n\n"

                "expired_card" ->
                    reasonText = "• ${str(R.string.error_expired_card)}\n\n"

                "balance_insufficient" ->
                    reasonText = "• ${str(R.string.error_balance_insufficient)}\n\n"

                "payment_intent_authentication_failure" ->
                    reasonText = "• ${str(R.string.error_payment_intent_authentication_failure)}\n\n"

                "payment_intent_incompatible_payment_method" ->
                    reasonText = "• ${str(R.string.error_payment_intent_incompatible_payment_method)}\n\n"

                "payment_intent_payment_attempt_failed" ->
                    reasonText = "• ${str(R.string.error_payment_intent_payment_attempt_failed)}\n\n"
            }

            reasonText += str(R.string.declined_reasons_payment)

            binding.declineReasons.text = reasonText
        }

        binding.declineCustomerServicesButton.setOnClickListener { v ->
            val context = v.context
            if (cardError) {
                // The feedback form gets the screen name plus a subject that says which case led
                // here, with the error code included for payments.
                FeedbackUtils.openFeedbackForm(context, "DeclineReasonsActivity", "New card error")
            } else {
                FeedbackUtils.openFeedbackForm(context, "DeclineReasonsActivity", "Payment error code: $errorCode")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        PuffinTracker.currentPage(this)
    }

    override val binding: ActivityDeclineReasonsBinding by ViewBindingPropertyDelegate(this, ActivityDeclineReasonsBinding::inflate)

    companion object {
        const val EXTRA_REASON = "extra.reason"
        const val EXTRA_ADD_CARD_ERROR = "ADD_CARD_ERROR"

        /**
         * Get the intent to start this class instance.

         * @param context Package context.
         * @return [Intent] using this class.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            errorCode: String,
            addCardError: Boolean = false
        ): Intent {
            return Intent(context, DeclineReasonsActivity::class.java).apply {
                putExtra(EXTRA_ADD_CARD_ERROR, addCardError)
                putExtra(EXTRA_REASON, errorCode)
                // NEW_TASK lets this intent be started from a context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
