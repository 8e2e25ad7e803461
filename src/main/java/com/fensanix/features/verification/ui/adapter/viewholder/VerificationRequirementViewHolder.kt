/*
 * Binds a verification requirement row by giving the custom view in the shared verification layout
 * both the requirement and the click callback.
 */
package com.fensanix.features.verification.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.verification.api.VerificationRequirement
import com.fensanix.features.verification.api.WorkflowStep
import com.fensanix.puffin.databinding.ListVerificationBinding

class VerificationRequirementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListVerificationBinding.bind(itemView)

    private val view = binding.verificationView

    /**
     * The callback takes the clicked view, the requirement and an optional workflow step, whose
     * value comes from the custom view.
     */
    fun bind(requirement: VerificationRequirement, callback: ((View, VerificationRequirement, WorkflowStep?) -> Unit)) {
        view.actionClick = callback
        view.verificationRequirement = requirement
    }
}
