/*
 * A list row that shows either an active verification or an unmet requirement, whichever property
 * was set last. Both setters write the same binding fields, hide the views the other mode uses and
 * reset the click listener, so a recycled row shows no leftovers. Setting either property to null
 * changes nothing, and the previous content stays on screen.
 */
package com.fensanix.features.verification.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fensanix.features.verification.api.StepStatus
import com.fensanix.features.verification.api.Verification
import com.fensanix.features.verification.api.VerificationRequirement
import com.fensanix.features.verification.api.WorkflowStep
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.databinding.LayoutVerificationBinding

/**
 * A row for either an active verification (with its expiry) or a requirement still to meet; tapping
 * a requirement hands it to actionClick with the first step of its workflow not yet complete.
 */
class VerificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout and attaches it to this FrameLayout as its child.
     */
    private val binding = LayoutVerificationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read only when the row is clicked, so it may be set before or after verificationRequirement.
     */
    var actionClick: ((View, VerificationRequirement, WorkflowStep?) -> Unit)? = null

    var verificationRequirement: VerificationRequirement? = null
        set(value) {
            field = value
            value?.let { requirement ->
                binding.name.text = requirement.title ?: requirement.description
                // summaryStr falls back to description, so a requirement with no summary and a
                // blank description hides this line.
                binding.description.text = requirement.summaryStr
                binding.description.setVisible(requirement.summaryStr.isNotBlank())
                binding.expiresGroup.setVisible(false)
                binding.status.setVisible(false)
                // Only the first workflow counts. Its steps are sorted by stage and the first one
                // not Complete is picked. Stages 2 Complete, 1 Active, 3 Pending give the stage 1
                // step. The result is null with no workflow, no steps or every step complete.
                val step = requirement.embeds.workflows.firstOrNull()?.steps
                    ?.sortedBy { it.stage }
                    ?.firstOrNull { it.status != StepStatus.Complete }
                // The step is worked out here once. Later changes to the requirement's embeds do
                // not change what a click passes.
                setOnClickListener { view -> actionClick?.invoke(view, requirement, step) }
            }
        }

    var verification: Verification? = null
        set(value) {
            field = value
            value?.let { verification ->
                binding.name.text = verification.title
                binding.description.setVisible(false)
                // Formats the date as day, full month name and four-digit year. Blank when there
                // is no expiry.
                binding.expiresText.text = verification.expires?.toString("d MMMM yyyy") ?: ""
                binding.expiresGroup.setVisible(verification.expires != null)
                binding.status.setVisible(true)
                // Drops any requirement click left from an earlier binding of this row.
                setOnClickListener(null)
            }
        }
}
