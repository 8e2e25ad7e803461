/*
 * Renders the voucher-entry row of a ticket list and passes a normalised voucher code to the
 * caller. bind injects dependencies and attaches the input formatter once per view. It sends the
 * keyboard's Go action to the redeem button, whose click handler cleans the text and calls the
 * callback only when the code is long enough.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.vouchers.api.helpers.VoucherHelper
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListTopupVoucherRedeemBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import com.fensanix.puffin.util.VoucherTextFormatter
import javax.inject.Inject

class RedeemVoucherViewHolder(
    view : View
) : RecyclerView.ViewHolder(view){

    @Inject lateinit var voucherHelper : VoucherHelper
    @Inject lateinit var userRepository : UserRepository

    private val binding = ListTopupVoucherRedeemBinding.bind(view)

    private val validationIndicator by lazy {
        CustomProgressDialog(itemView.context, str(R.string.redeeming_indicator))
    }

    private val codeInput = binding.codeInput
    private val redeemButton = binding.redeemButton

    fun bind(redeemCallback: (code : String) -> Unit = {}) {
        // Injection runs on every bind, so the injected fields are set only after bind has been
        // called at least once.
        itemView.context.puffinComponent().ticketsComponent().inject(this)

        // The tag marks that the formatter is already attached to this recycled view
        if( codeInput.tag == null ){
            codeInput.addTextChangedListener( VoucherTextFormatter( codeInput ))
            codeInput.tag = true
        }

        codeInput.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_GO) {
                // Go reuses the button's click path, so both ways in share the same cleaning and
                // length check.
                redeemButton.performClick()
                true
            }
            else false
        }

        redeemButton.setOnClickListener {

            // Keeps only digits and uppercase letters, then regroups them in fours. For example,
            // 'ABCD EFGH-IJKL' becomes 'ABCDEFGHIJKL' and then 'ABCD-EFGH-IJKL'. Lowercase letters
            // are dropped by this filter.
            val code = codeInput.text.toString()
                .replace("[^0-9A-Z]".toRegex(), "")
                .chunked(4)
                .joinToString("-")

            // A result shorter than 14 characters, meaning fewer than 12 kept characters, is
            // ignored silently. For example, 11 kept characters give 'ABCD-EFGH-IJK', which is 13
            // long.
            if(code.length < 14){
                return@setOnClickListener
            }

            PuffinTracker.tappedRedeemVoucher(itemView.context)
            codeInput.hideKeyboard()

            redeemCallback.invoke(code)
        }
    }

}
