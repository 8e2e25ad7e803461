/*
 * Binds a list of passenger releases to release-note rows, marking each release dated after the
 * stored last-seen date as new and giving the rating prompt only to the top row.
 */
package com.fensanix.features.whatsnew.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.R
import com.fensanix.di.appComponent
import com.fensanix.features.whatsnew.api.PassengerRelease
import com.fensanix.features.whatsnew.ui.adapter.viewholder.ReleaseNoteViewHolder
import com.fensanix.framework.util.inflate
import org.joda.time.LocalDate

class ReleasesAdapter(var appName: String) : RecyclerView.Adapter<ReleaseNoteViewHolder>() {

    /**
     * Read again on every bind through the app component, so a date recorded or seeded meanwhile
     * applies to rows bound afterwards.
     */
    private val lastRelease: LocalDate
        get() = appComponent().whatsNewComponent().preferences().lastReleaseSeen()

    var items: ArrayList<PassengerRelease> = arrayListOf()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReleaseNoteViewHolder(parent.inflate(R.layout.list_release))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ReleaseNoteViewHolder, position: Int) {
        // isAfter is strict, so a release dated the same day as the last-seen date is not new;
        // only a later one is.
        holder.populate(items[position], items[position].date.isAfter(lastRelease), position == 0, appName)
    }

}
