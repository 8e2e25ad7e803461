/*
 * Lets the user type or receive a prefilled voucher code, normalises it and redeems it through
 * VoucherHelper. Injection in onActivityCreated runs before populateUi, so the injected fields are
 * set before the redeem button's listener can use them. On success the returned ticket is stored
 * locally and PaymentSuccessActivity opens for it. A missing ticket, a server error or a network
 * failure each end with an error snackbar, the last offering a retry.
 */
package com.fensanix.features.vouchers.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.checkout.ui.activity.PaymentSuccessActivity
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource
import com.fensanix.features.vouchers.api.helpers.VoucherHelper
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentVoucherRedeemBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import com.fensanix.puffin.util.VoucherTextFormatter
import javax.inject.Inject

class VoucherRedeemFragment : BaseFragment() {

    override var binding: FragmentVoucherRedeemBinding by FragmentViewBindingPropertyDelegate(this, FragmentVoucherRedeemBinding::inflate)

    @Inject
    lateinit var ticketsDatabaseSource: TicketsDatabaseSource

    @Inject
    lateinit var voucherHelper: VoucherHelper

    /**
     * Created lazily on the first redeem click, since it needs a context.
     */
    private val validationIndicator: CustomProgressDialog by lazy {
        CustomProgressDialog(requireContext(), R.string.redeeming_indicator.str())
    }
    /**
     * Set only through newInstance; an empty string means no prefill.
     */
    private var prefillCode: String = ""

    companion object {
        fun newInstance(code: String = ""): VoucherRedeemFragment {
            val fragment = VoucherRedeemFragment()
            fragment.prefillCode = code
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireContext().puffinComponent().vouchersComponent().inject(this)
        populateUi()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun populateUi() {
        val codeInput = binding.codeInput
        // Attached before the prefill's setText, so the prefilled text also passes through this
        // watcher.
        codeInput.addTextChangedListener(VoucherTextFormatter(codeInput))

        if (prefillCode.isNotEmpty()) {
            binding.codeInput.setText(prefillCode)
            // Puts the cursor after the prefilled text.
            binding.codeInput.setSelection(binding.codeInput.length())
        }

        binding.redeemButton.setOnClickListener {
            // Keep only digits and capitals, then group them in blocks of four joined by dashes
            val voucherCode = binding.codeInput.text.toString().replace(Regex("[^0-9A-Z]"), "").chunked(4).joinToString("-")
            // Twelve valid characters make three blocks plus two dashes, which is exactly 14:
            // "1234efgh5678EFGH" keeps "12345678EFGH" and becomes "1234-5678-EFGH". Shorter codes
            // are ignored without any message.
            if (voucherCode.length < 14) {
                return@setOnClickListener
            }

            validationIndicator.show()

            binding.codeInput.hideKeyboard()

            // Takes three callbacks: a result, an error with an optional message, and a network
            // failure.
            voucherHelper.redeemVoucher(voucherCode, lifecycleScope, { result ->
                val ticket = result.embeds.ticket
                if (ticket != null) {
                    // The ticket is saved before the success screen opens, which receives only its
                    // id.
                    ticketsDatabaseSource.saveTickets(arrayListOf(ticket))

                    PuffinTracker.voucherRedeemed(requireActivity())

                    val intent = Intent(requireContext(), PaymentSuccessActivity::class.java)
                    intent.putExtra("extra.ticket_id", ticket.id)
                    intent.putExtra("extra.from_voucher", true)
                    startActivity(intent)
                } else {
                    SnackbarUtils.queueSnackbar(
                        requireActivity().findViewById(R.id.root_view),
                        R.string.gift_ticket_error_not_found.str(),
                        SnackbarUtils.Style.Error
                    )
                }
                // Runs after either branch, so the indicator also closes when no ticket is
                // returned.
                validationIndicator.dismiss()
            }, { message, _ ->
                validationIndicator.dismiss()
                // Uses the server's message when one is given, otherwise a generic server error.
                SnackbarUtils.queueSnackbar(
                    requireActivity().findViewById(R.id.root_view),
                    message ?: R.string.Error_Generic_Server_Error.str(),
                    SnackbarUtils.Style.Error
                )

            }, {
                validationIndicator.dismiss()
                // The retry action clicks the button again, so the field is re-read and checked
                // again.
                SnackbarUtils.queueSnackbar(
                    requireActivity().findViewById(R.id.root_view),
                    R.string.generic_network_error.str(),
                    R.string.common_retry.str(),
                    { binding.redeemButton.performClick() },
                    SnackbarUtils.Style.Error
                )
            })
        }
    }

}
