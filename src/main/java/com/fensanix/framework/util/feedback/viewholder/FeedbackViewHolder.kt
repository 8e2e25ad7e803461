/*
 * Drives an inline feedback prompt inside a RecyclerView row. populate shows the first button row
 * and wires its buttons: negative and neutral lead to feedbackClick, and positive leads to
 * ratingClick. Each of those hides the first row, shows the second and rebinds the action button.
 * Tapping the action button records completion in FeedbackPromptPreferences, calls actionComplete,
 * then opens the Play store or the feedback form. Not now calls actionComplete and restarts the
 * prompt's waiting period.
 */
package com.fensanix.framework.util.feedback.viewholder

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.R
import com.fensanix.framework.databinding.ListFeedbackBinding
import com.fensanix.framework.util.activityName
import com.fensanix.framework.util.openGooglePlay
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.locales.str

open class FeedbackViewHolder(
    itemView: View, var actionComplete: () -> Unit = { }
) :
    RecyclerView.ViewHolder(itemView) {

    private val bindings = ListFeedbackBinding.bind(itemView)

    private val prompt: TextView = bindings.feedbackPrompt

    private val buttonLayout1: LinearLayout = bindings.feedbackButtonLayout1
    private val negativeButton: Button = bindings.feedbackNegativeButton
    private val neutralButton: Button = bindings.feedbackNeutralButton
    private val positiveButton: Button = bindings.feedbackPositiveButton

    private val buttonLayout2: LinearLayout = bindings.feedbackButtonLayout2
    private val notNowButton: Button = bindings.feedbackNotNowButton
    private val actionButton: Button = bindings.feedbackActionButton

    // Created lazily, so shared preferences are opened only when a button that writes to them is
    // tapped.
    private val preferences: FeedbackPromptPreferences by lazy {
        FeedbackPromptPreferences(itemView.context)
    }

    fun bind(
        actionComplete: () -> Unit = { }
    ) {
        // The click lambdas read this property at tap time, so the newest callback is used even by
        // listeners set earlier.
        this.actionComplete = actionComplete

        populate()
    }

    // Resets the row to the first button layout on every call, which a recycled view needs after
    // an earlier tap swapped the layouts.
    fun populate() {
        Tracker.showedFeedbackPrompt(itemView.context)

        prompt.text = str(R.string.dialog_value, str(R.string.app_name))

        buttonLayout1.visibility = View.VISIBLE
        buttonLayout2.visibility = View.GONE

        negativeButton.setOnClickListener {
            Tracker.tappedFeedbackNegative(it.context)
            feedbackClick()
        }

        neutralButton.setOnClickListener {
            Tracker.tappedFeedbackNeutral(it.context)
            feedbackClick()
        }

        positiveButton.setOnClickListener {
            Tracker.tappedFeedbackPositive(it.context)
            ratingClick()
        }

        notNowButton.setOnClickListener {
            Tracker.tappedFeedbackNotNow(it.context)
            actionComplete()
            preferences.recordNotNowDate()
        }
    }

    private fun ratingClick() {
        buttonLayout1.visibility = View.GONE
        buttonLayout2.visibility = View.VISIBLE

        prompt.text = str(R.string.feedback_prompt_rate)

        actionButton.text = str(R.string.feedback_action_rate_button)
        // The listener is replaced on each path, so the action button does only what the last
        // chosen path set.
        actionButton.setOnClickListener {
            Tracker.tappedOpenAppStore(it.context)

            // Passing true sets the rating flag, which alone keeps showPrompt false from then on.
            preferences.setCompletedFeedbackPrompt(true)

            actionComplete()

            it.context.openGooglePlay()
        }
    }

    private fun feedbackClick() {
        buttonLayout1.visibility = View.GONE
        buttonLayout2.visibility = View.VISIBLE

        prompt.text = str(R.string.help_us_improve)

        actionButton.text = str(R.string.yes_feedback)

        actionButton.setOnClickListener {
            Tracker.tappedInlineFeedback(it.context)

            preferences.setCompletedFeedbackPrompt(false)

            actionComplete()

            val referral = it.context.activityName()
            // If no feedback URL is configured, createFeedbackUrl returns null and nothing opens,
            // though completion is already recorded.
            FeedbackUtils.openFeedbackForm(itemView.context, referral)
        }
    }

}
