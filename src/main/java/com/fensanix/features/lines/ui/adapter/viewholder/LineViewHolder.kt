/*
 * Binds one line row from the line and the lookups the list passes in: operators by code,
 * disruptions, the line's network changes and the filter text. Description, detail and operator
 * are highlighted for the filter text and hidden when empty. Taps start intents from the lines UI
 * module, one for the line's timetable and one per change for its detail.
 */
package com.fensanix.features.lines.ui.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.disruptions.api.DisruptionAlert
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.LineOperator
import com.fensanix.framework.util.highlight
import com.fensanix.framework.util.setVisible
import com.fensanix.moose.databinding.ListLineBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.util.MooseTracker

/**
 * A row of the lines list: the line with its linked lines, its route and detail, its operator and
 * the network changes that affect it. Tapping it opens the line's timetable, and tapping a change
 * opens that change.
 */
class LineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bound once to the item view; bind only updates the views it holds.
     */
    private val binding = ListLineBinding.bind(itemView)

    /**
     * Read once per holder, so a config change only shows on holders created afterwards.
     */
    private val showOperatorNames = mooseComponent().config().features()[ConfigFeatureKey.operatorNames] == true

    /**
     * Every view is set on each bind, because a recycled row may hold the previous line. The
     * alert icon is left to the line text view, which looks the disruptions up itself.
     */
    fun bind(
        line: Line,
        operators: Map<String, LineOperator>,
        disruptions: List<DisruptionAlert>,
        changes: List<JNetworkChange>,
        filterText: String
    ) {
        // The line itself comes first, followed by its linked lines.
        binding.lineTitle.lines = arrayListOf<Line>().apply {
            add(line)
            addAll(line.links.lines)
        }

        binding.lineDescription.text = line.description
        binding.lineDescription.highlight(filterText)
        binding.lineDescription.setVisible(line.description.isNotEmpty())

        binding.lineDetail.text = line.detail
        binding.lineDetail.highlight(filterText)
        // Detail may be null and hides when null or empty; description is only checked for empty.
        binding.lineDetail.setVisible(!line.detail.isNullOrEmpty())

        // The embedded operator's name is used when the list holds one for the line's code.
        binding.lineOperator.setVisible(false)
        // When the feature is off the view stays hidden from the line above.
        if (showOperatorNames) {
            // The fallback covers a missing map entry only: an entry with a blank name shows
            // nothing rather than operatorName. Example: with operators holding "A1" and
            // line.operator "A1", that entry's name shows; with no "A1" entry, operatorName shows,
            // and the view stays hidden if that is blank too.
            binding.lineOperator.text = operators[line.operator]?.name ?: line.operatorName
            binding.lineOperator.highlight(filterText)
            binding.lineOperator.setVisible(!binding.lineOperator.text.isNullOrBlank())
        }

        // One row per network change affecting the line or its linked lines; a tap opens the change.
        binding.statusContainer.removeAllViews()
        // New text views are made on every bind, and each click builds its intent with this bind's
        // line and change.
        changes.forEach { change ->
            binding.statusContainer.addView(TextView(itemView.context).apply {
                text = change.title
                setOnClickListener {
                    it.context.startActivity(
                        it.context.mooseComponent().linesUiModule().createNetworkChangeIntent(it.context, line, change)
                    )
                }
            })
        }
        binding.statusContainer.setVisible(changes.isNotEmpty())

        // The tap is tracked before the timetable opens.
        itemView.setOnClickListener {
            MooseTracker.tappedSingleLine(it.context, line)
            it.context.startActivity(
                it.context.mooseComponent().linesUiModule().createTimetableIntent(it.context, line)
            )
        }
    }
}
