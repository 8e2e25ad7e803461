/*
 * Feeds a RecyclerView one picture row, then a row per active verification, then a row per
 * outstanding requirement. Positions map onto the lists by offset: 0 is the picture, 1 through n
 * are the verifications, and the rest are requirements. Each list setter replaces its data and
 * rebinds every row through notifyDataSetChanged. The two callbacks are read only at bind time, so
 * rows already bound keep the old handler until they are bound again.
 */
package com.fensanix.features.verification.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.verification.api.Verification
import com.fensanix.features.verification.api.VerificationRequirement
import com.fensanix.features.verification.api.WorkflowStep
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationRequirementViewHolder
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.puffin.R

/**
 * The user's picture first, then the active verifications, then the requirements still to meet.
 */
class VerificationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var photoUrl: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var verifications: List<Verification> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var requirements: List<VerificationRequirement> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Handed to the picture row when it binds.
     */
    var photoClickCallback: () -> Unit = {}

    /**
     * Receives the clicked view, the requirement and the workflow step the row resolved, which is
     * null when none is pending.
     */
    var actionClickCallback: (View, VerificationRequirement, WorkflowStep?) -> Unit = { _, _, _ -> }

    /**
     * The picture row always counts, so with both lists empty there is still one item.
     */
    override fun getItemCount() = 1 + verifications.size + requirements.size

    override fun getItemViewType(position: Int) = when {
        position == 0 -> TYPE_PICTURE
        // With 2 verifications, positions 1 and 2 are verifications and position 3 onward are
        // requirements.
        position <= verifications.size -> TYPE_VERIFICATION
        else -> TYPE_REQUIREMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_PICTURE -> VerificationPictureViewHolder(parent.inflate(R.layout.list_verification_picture))
        // Verifications and requirements share one layout but bind through different holders.
        TYPE_VERIFICATION -> VerificationViewHolder(parent.inflate(R.layout.list_verification))
        else -> VerificationRequirementViewHolder(parent.inflate(R.layout.list_verification))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The requirement index subtracts the picture row and all verifications. With 2
        // verifications, position 3 is requirements[0]. The picture row is also told whether any
        // verification exists.
        when (holder) {
            is VerificationPictureViewHolder -> holder.bind(photoUrl, verifications.isNotEmpty(), photoClickCallback)
            is VerificationViewHolder -> holder.bind(verifications[position - 1])
            is VerificationRequirementViewHolder -> holder.bind(
                requirements[position - 1 - verifications.size], actionClickCallback
            )
        }
    }

    companion object {
        private const val TYPE_PICTURE = 0
        private const val TYPE_VERIFICATION = 1
        private const val TYPE_REQUIREMENT = 2
    }
}
