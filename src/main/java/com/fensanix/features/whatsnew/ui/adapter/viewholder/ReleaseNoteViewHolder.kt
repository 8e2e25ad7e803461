/*
 * Fills one release-note row from a release. It merges the release's five note lists, orders them
 * by their order value, and joins their titles and bulleted descriptions into the title and notes
 * views. When no note has a title, the release's own title is used, or else its display date and
 * version. The rating prompt is shown only on the row the adapter marks as first.
 */
package com.fensanix.features.whatsnew.ui.adapter.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.R
import com.fensanix.databinding.ListReleaseBinding
import com.fensanix.features.whatsnew.api.PassengerRelease
import com.fensanix.features.whatsnew.api.ReleaseNote
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.asVisibility
import com.fensanix.framework.util.openGooglePlay
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.locales.str

class ReleaseNoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListReleaseBinding.bind(itemView)

    private val newIndicator = binding.releaseTitleNew
    private val title = binding.releaseTitle
    private val name = binding.releaseName
    private val notes = binding.releaseNotes
    private val ratingContainer = binding.ratingContainer
    private val ratingTitle = binding.ratingPromptTitle
    private val ratingLink = binding.ratingPrompt

    fun populate(release: PassengerRelease, isNew: Boolean, first: Boolean, appName: String) {

        // Is this a new release?
        newIndicator.visibility = isNew.asVisibility()

        // Version over name for release notes
        name.visibility = View.GONE
        // The name line appears only when both version and name are present, and it then shows the
        // version, not the name.
        if (release.version != null && release.name != null) {

            // Show the version as the release name
            val notesName = release.version.toString()

            name.text = notesName
            name.visibility = View.VISIBLE
        }

        // Collate all the release notes
        val notesAccrued = arrayListOf<ReleaseNote>().apply {
            // A null list adds nothing, so a release whose lists are all null leaves both builders
            // empty and falls back to the release title below.
            addAll(release.features.moose ?: arrayListOf())
            addAll(release.features.puffin ?: arrayListOf())
            addAll(release.features.user ?: arrayListOf())
            addAll(release.features.events ?: arrayListOf())
            addAll(release.features.additional ?: arrayListOf())
        }

        // Order the notes
        if (notesAccrued.size > 1) notesAccrued.sortBy { it.order }

        // Compile the release notes
        val notes = StringBuilder()
        val title = StringBuilder()
        // Example: a note with order 2 titled "Rail" and a note with order 1 titled "Bus" give the
        // title "Bus, Rail". A note lacking a title or a description is skipped for that part
        // only.
        notesAccrued.forEach { note ->
            if (!note.title.isNullOrEmpty()) {
                if (title.isNotEmpty()) title.append(", ")
                title.append(note.title)
            }
            if (!note.description.isNullOrEmpty()) {
                // This puts a blank line between bullets and none before the first.
                if (notes.isNotEmpty()) notes.append("\n\n")
                notes.append("\u2022 ").append(note.description)
            }
        }

        // Append the release title
        if (title.isEmpty()) {
            val releaseTitle = release.title.takeUnless { it.isNullOrEmpty() }
                ?: release.date.asDateDisplay(false) + " - " + release.version
            title.append(releaseTitle)
        }

        this.title.text = title.toString().trim()
        this.notes.text = notes.toString().trim()

        // Other rows hide the container, and the click listener is attached only when this row is
        // first.
        ratingContainer.visibility = first.asVisibility()
        if (first) {
            ratingTitle.text = str(R.string.dialog_value, appName)
            ratingContainer.setOnClickListener {
                // The tap is tracked before the store page is opened.
                Tracker.tappedOpenAppStore(itemView.context)
                itemView.context.openGooglePlay()
            }
        }

    }

}
