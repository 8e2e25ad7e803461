/*
 * Fills one voucher row, choosing between two states by whether claimedDate is set. A redeemed
 * voucher shows its claim date and no share button, and its row is not clickable. An unclaimed
 * voucher shows its purchase date and a status label that names the recipient's email when there
 * is a recipient. Tapping that row opens a share chooser with the voucher code.
 */
package com.fensanix.features.vouchers.ui.adapter.viewholder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.vouchers.api.Voucher
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListVoucherBinding
import com.fensanix.puffin.util.PuffinTracker

class VoucherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ListVoucherBinding.bind(view)
    private val title = binding.title
    private val date = binding.date
    private val code = binding.code
    private val statusRedeemed = binding.statusRedeemed
    private val statusUnclaimed = binding.statusUnclaimed
    private val shareButton = binding.shareGift

    /**
     * Holders are recycled, so each branch sets every status view, the date and the click
     * listener; anything left unset would keep the previous voucher's state.
     */
    fun bind(voucher: Voucher) {
        // No topup embed gives an empty title.
        title.text = voucher.embeds.topup?.title ?: ""
        code.text = voucher.code

        val claimedDate = voucher.claimedDate
        if (null != claimedDate) {
            statusRedeemed.visibility = View.VISIBLE
            statusUnclaimed.visibility = View.GONE
            shareButton.visibility = View.GONE
            date.text = claimedDate.asAbsoluteDisplay()
            // Removes a listener left from an earlier unclaimed voucher bound to this holder.
            itemView.setOnClickListener(null)
        } else {
            statusRedeemed.visibility = View.GONE
            statusUnclaimed.visibility = View.VISIBLE
            shareButton.visibility = View.VISIBLE

            date.text = voucher.purchaseDate.asAbsoluteDisplay()
            // With a recipient the label uses the sent text with their email, and a null email
            // throws here; with no recipient the plain unclaimed text is used.
            statusUnclaimed.text = voucher.recipient?.let {
                str(
                    R.string.voucher_status_button_unclaimed_sent, it.email!!
                )
            } ?: str(R.string.voucher_status_button_unclaimed)

            // The listener is on the whole row, not only on the share button.
            itemView.setOnClickListener {
                PuffinTracker.tappedShareVoucher(it.context)
                with(Intent(Intent.ACTION_SEND)) {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, voucher.code)
                    // The code is sent as plain text through a chooser titled with the share_via
                    // string.
                    it.context.startActivity(Intent.createChooser(this, str(R.string.share_via)))
                }
            }
        }
    }
}
