/*
 * Shows one CO2 comparison under a plan's steps, picked from a fixed list by the journey's length.
 * bind sums the distances of the walking and boarding steps and turns the whole kilometres into an
 * index into the companion's equivalents. It then hands the chosen entry the total distance, and
 * that entry produces the shown text.
 */
package com.fensanix.features.journeyplanner.ui.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.features.journeyplanner.api.EnvironmentInfo
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.locales.R
import com.fensanix.moose.databinding.ListJourneyPlannerEnvironmentBinding

/**
 * The CO2 row under a plan's steps: the saving against making the same trip by car, told as an
 * everyday equivalent (cups of tea, phone charges ...).
 */
class EnvironmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListJourneyPlannerEnvironmentBinding.bind(itemView)

    /**
     * Steps other than Walk and StopBoard add nothing, so an empty list gives 0 metres and the
     * first equivalent.
     */
    fun bind(steps: List<PlanStep>) {
        // The whole journey's distance, walked and ridden.
        val totalDistanceMeters = steps.sumOf { step ->
            when (step) {
                is PlanStep.Walk -> step.distance
                is PlanStep.StopBoard -> step.distance
                else -> 0
            }
        }
        // The comparison changes with the journey, so plans of different lengths read differently.
        val info = equivalents[(totalDistanceMeters / 1000) % equivalents.size]
        // Index example: 7,300 m gives 7 whole km, and 7 % 5 = 2 picks the third entry. Anything
        // under 1,000 m gives index 0. The entry's asText, not this method, turns the distance
        // into words.
        binding.environmentText.text = info.asText(itemView.context, totalDistanceMeters)
        if (info.image != 0) binding.environmentImage.setAnimation(info.image)
    }

    companion object {
        /**
         * Units of each equivalent per kilogram of CO2.
         */
        private val equivalents = listOf(
            EnvironmentInfo(co2perKg = 50f, text = R.plurals.journey_planner_co2_impact_tea, image = 0),
            EnvironmentInfo(co2perKg = 120f, text = R.plurals.journey_planner_co2_impact_mobile, image = 0),
            EnvironmentInfo(co2perKg = 100f, text = R.plurals.journey_planner_co2_impact_lightbulb, image = 0),
            EnvironmentInfo(co2perKg = 10f, text = R.plurals.journey_planner_co2_impact_tv, image = 0),
            EnvironmentInfo(co2perKg = 4f, text = R.plurals.journey_planner_co2_impact_fridge, image = 0)
        )
    }
}
