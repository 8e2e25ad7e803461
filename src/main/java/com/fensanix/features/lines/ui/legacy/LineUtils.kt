/*
 * Static helpers for Java callers. Two of them open the lines or services screen with intents from
 * the app component. One maps a direction to its list index: with names [A, B], direction B gives
 * 1, and a missing name gives 0 because indexOfFirst's -1 is raised to 0. The last formats a date.
 */
package com.fensanix.features.lines.ui.legacy

import android.app.Activity
import com.fensanix.features.lines.DirectionObject
import com.fensanix.framework.util.asApiString
import com.fensanix.moose.di.mooseComponent
import org.joda.time.LocalDate

object LineUtils {

    /**
     * Opens the lines list, the screen a timetable is normally reached from.
     */
    @JvmStatic
    fun startTimetablesActivity(activity: Activity) {
        // Both starters get the intent from the UI module reached through the activity's
        // mooseComponent, so the screen that opens is whichever one that module's root intent
        // names.
        activity.startActivity(mooseComponent(activity).linesUiModule().createRootIntent(activity))
    }

    /**
     * Opens the services list, for operators that list services in place of lines.
     */
    @JvmStatic
    fun startServicesActivity(activity: Activity) {
        activity.startActivity(mooseComponent(activity).servicesUiModule().createRootIntent(activity))
    }

    /**
     * The index of [direction] among [directions], matched by name; 0 when it is not among them.
     */
    @JvmStatic
    fun getDirectionChoice(directions: List<DirectionObject>, direction: DirectionObject): Int =
        directions.indexOfFirst { it.name == direction.name }.coerceAtLeast(0)

    /**
     * The date as the timetable switch template takes it.
     */
    @JvmStatic
    fun formatDateForApi(date: LocalDate): String = date.asApiString()
}
