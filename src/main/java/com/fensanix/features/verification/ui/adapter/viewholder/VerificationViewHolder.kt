/*
 * Binds a Verification row in the same layout the requirement holder uses, giving the model to the
 * custom view, which draws it; this holder sets no click handling.
 */
package com.fensanix.features.verification.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.verification.api.Verification
import com.fensanix.puffin.databinding.ListVerificationBinding

class VerificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListVerificationBinding.bind(itemView)

    private val view = binding.verificationView

    fun bind(verification: Verification) {
        view.verification = verification
    }
}
