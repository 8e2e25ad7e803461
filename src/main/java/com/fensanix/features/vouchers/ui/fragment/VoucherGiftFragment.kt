/*
 * Lets the user give away a locally stored ticket as a voucher sent to an email address. The
 * ticket is looked up once by the id held in the fragment arguments, and the host activity closes
 * if it is not found. The convert button passes the trimmed email to
 * VoucherHelper.convertToVoucher with three callbacks. On success the ticket is removed locally
 * and PaymentSuccessActivity shows the voucher. A server error shows its message in a snackbar,
 * and a network failure offers a retry. Injection in onActivityCreated has to run before the first
 * read of ticket.
 */
package com.fensanix.features.vouchers.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.checkout.api.Recipient
import com.fensanix.features.checkout.ui.activity.PaymentSuccessActivity
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource
import com.fensanix.features.vouchers.api.TicketGiftBody
import com.fensanix.features.vouchers.api.helpers.VoucherHelper
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentVoucherGiftBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.view.UserTicketView
import javax.inject.Inject

class VoucherGiftFragment : com.fensanix.framework.ui.BaseFragment() {
    override val binding: FragmentVoucherGiftBinding by FragmentViewBindingPropertyDelegate(
        this, FragmentVoucherGiftBinding::inflate
    )

    @Inject
    lateinit var ticketsDatabaseSource: TicketsDatabaseSource

    @Inject
    lateinit var voucherHelper: VoucherHelper

    /**
     * Kept in the arguments by newInstance, so a fragment recreated by the system still has it.
     */
    private val ticketId: String get() = requireArguments().getString("ticket_id").orEmpty()
    /**
     * The lazy value is computed on first read with the injected source, so it fails if read
     * before injection; a null result stays null for this fragment's life.
     */
    private val ticket: UserTicket? by lazy {
        ticketsDatabaseSource.getTicket(
            ticketId
        )
    }

    /**
     * Created on first use because it needs an attached context; the same dialog is shown and
     * dismissed on every attempt.
     */
    private val validationIndicator by lazy {
        CustomProgressDialog(
            requireContext(), str(R.string.voucher_sending_indicator)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before the ticket check below, because the lazy ticket reads
        // ticketsDatabaseSource.
        requireContext().puffinComponent().vouchersComponent().inject(this)

        // An unknown id, including the empty fallback, closes the host activity instead of showing
        // an empty screen.
        if (ticket != null) {
            populateUi()
        } else {
            activity?.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun populateUi() {
        // The ticket being given away, shown as in the ticket list.
        binding.redeemContainer.addView(UserTicketView(requireContext()).apply { populate(ticket!!) })
        binding.convertButton.setOnClickListener {
            val email = binding.emailInput.text.toString().trim()
            // Shown before the request and dismissed in each of the three callbacks, so every
            // outcome hides it.
            validationIndicator.show()
            voucherHelper.convertToVoucher(
                ticket!!.convertToVoucherLink,
                TicketGiftBody(Recipient(email = email, name = null)),
                lifecycleScope,
                { voucher ->
                    validationIndicator.dismiss()
                    // The ticket now belongs to the recipient, so it leaves the stored tickets and
                    // the success screen shows the voucher.
                    ticketsDatabaseSource.removeTicket(ticket!!.id)
                    val intent = Intent(requireContext(), PaymentSuccessActivity::class.java)
                    intent.putExtra(PaymentSuccessActivity.EXTRA_VOUCHER, voucher)
                    startActivity(intent)
                    activity?.finish()
                },
                { message, _ ->
                    validationIndicator.dismiss()
                    // A null server message falls back to the generic server error text.
                    showSnackbar(message ?: str(R.string.Error_Generic_Server_Error), false)
                },
                {
                    validationIndicator.dismiss()
                    showNetworkError()
                }
            )
        }
    }

    private fun showSnackbar(snackbarText: String, positive: Boolean = true) {
        // Skips the snackbar when the fragment is no longer attached; the host is cast to
        // BaseActivity for its snackbar.
        if (context != null) {
            SnackbarUtils.queueSnackbar(
                (activity as BaseActivity).snackbar,
                snackbarText,
                if (positive) SnackbarUtils.Style.Success else SnackbarUtils.Style.Error
            )
        }
    }

    /**
     * Retry clicks the convert button again, so the email currently in the input is read afresh.
     */
    private fun showNetworkError() {
        if (context != null) {
            SnackbarUtils.queueSnackbar(
                (activity as BaseActivity).snackbar,
                str(R.string.generic_network_error),
                str(R.string.common_retry),
                { binding.convertButton.performClick() },
                SnackbarUtils.Style.Error
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(ticketId: String): VoucherGiftFragment {
            val fragment = VoucherGiftFragment()
            // Keeps the id in the arguments bundle, which ticketId reads back.
            fragment.arguments = bundleOf("ticket_id" to ticketId)
            return fragment
        }
    }
}
