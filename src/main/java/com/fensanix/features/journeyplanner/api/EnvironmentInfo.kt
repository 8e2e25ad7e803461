/*
 * Builds the styled CO2 message for a journey. The distance in meters becomes a gram figure and a
 * count scaled by co2perKg. Both go into a localized string whose plural form is picked from text,
 * and the count's digits are bolded.
 */
package com.fensanix.features.journeyplanner.api

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.moose.R
import java.util.Locale
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

data class EnvironmentInfo(val co2perKg: Float, val text: Int, val image: Int) {

    fun asText(context: Context, totalDistanceMeters: Int): Spannable {
        val kilometers = totalDistanceMeters / 1000f
        val carSavingInGrams = 166 * kilometers
        val carSavingInKilos = carSavingInGrams / 1000 * co2perKg
        val carSavingInKilosInt = carSavingInKilos.toInt()
        // Truncation gives 0 for short trips or small co2perKg, so the count floors at 1; e.g.
        // 5000 m gives 830 g, and with co2perKg 0.5 that is 0.415, truncated to 0, shown as 1.
        val amount = if(carSavingInKilosInt == 0) 1 else carSavingInKilosInt
        val carSavingInGramsText = String.format(
                Locale.US, "%.0f", carSavingInGrams)
        val cutDownOnCarCountAsString = amount.toString()
        val fullString = str(R.string.journey_planner_co2_impact,
                carSavingInGramsText,
                plu(text, amount, amount))
        val spanner = Spanner(fullString)
        return SpannableString.valueOf(spanner.span(cutDownOnCarCountAsString, Spans.bold()))
    }
}
