/*
 * Stores the inline feedback prompt's state in private SharedPreferences and decides when the
 * prompt may appear. showPrompt is true only if neither the rating flag nor the feedback flag is
 * set and at least a week has passed since the stored not-now time. The first check with no stored
 * time records the current time and returns false, so the prompt first shows a week later. Tapping
 * not now restarts that wait.
 */
package com.fensanix.framework.util.feedback.preference

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Hours

class FeedbackPromptPreferences @Inject constructor(context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.wearebase.arctic.feedback.inline.v2.preferences",
            Context.MODE_PRIVATE
        )
    }

    /**
     * The && short-circuits, so the not-now time is seeded only while neither flag is set, and
     * calling this can write to preferences.
     */
    fun showPrompt(): Boolean = !completedFeedbackPrompt() && minTimeSinceLastPromptPassed()

    fun setCompletedFeedbackPrompt(rating: Boolean) {
        val editor = preferences.edit()
        when (rating) {
            true -> editor.putBoolean(LEFT_RATING, true)
            else -> editor.putBoolean(LEFT_FEEDBACK, true)
        }
        editor.putLong(COMPLETION_DATE, DateTime().millis)
        editor.apply()
    }

    private fun completedFeedbackPrompt(): Boolean {
        return preferences.getBoolean(LEFT_RATING, false) || preferences.getBoolean(
            LEFT_FEEDBACK,
            false
        )

    }

    fun recordNotNowDate() {
        val editor = preferences.edit()
        editor.putLong(NOT_NOT_DATE, DateTime().millis)
        editor.apply()
    }

    private fun minTimeSinceLastPromptPassed(): Boolean {
        val lastPrompt = preferences.getLong(NOT_NOT_DATE, 0L)
        if (lastPrompt == 0L) {
            // First check only starts the waiting period
            recordNotNowDate()
            return false
        }

        val current = DateTime()
        // hoursBetween counts whole hours, so 167 hours 59 minutes gives 167 and the prompt stays
        // hidden.
        val hours = Hours.hoursBetween(DateTime(lastPrompt), current).hours

        return hours >= MINIMUM_HOURS_BETWEEN_PROMPTS
    }

    companion object {

        private const val PREFERENCES_FILE = "preferences"

        private const val LEFT_RATING = "LEFT_RATING"
        private const val LEFT_FEEDBACK = "LEFT_FEEDBACK"
        private const val COMPLETION_DATE = "COMPLETION_DATE"
        private const val NOT_NOT_DATE = "NOT_NOT_DATE"

        private const val MINIMUM_HOURS_BETWEEN_PROMPTS = 24 * 7
    }

}
