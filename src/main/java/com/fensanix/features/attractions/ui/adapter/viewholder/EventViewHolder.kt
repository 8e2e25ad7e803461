/*
 * Fills one event row in a list with its title, date parts, image, price, location name and
 * distance, and makes the row open the details screen. Every view is set or hidden on each
 * populate call, so a reused row never shows an earlier event's data. The location name and the
 * point used for distance come from the same choice: a custom point, else the linked attraction,
 * with an alternate title able to override the name. Tapping passes the event and any known user
 * location to WhatsOnDetailsActivity.
 */
package com.fensanix.features.attractions.ui.adapter.viewholder

import android.content.Intent
import android.location.Location
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.fensanix.events.R
import com.fensanix.events.databinding.ListEventBinding
import com.fensanix.features.attractions.api.Event
import com.fensanix.features.attractions.ui.activity.WhatsOnDetailsActivity
import com.fensanix.features.common.adapter.viewholder.WhatsOnViewHolder
import com.fensanix.framework.util.asDateRange
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.highlight
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.distanceTo
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Locale

import net.callumtaylor.geojson.Point

class EventViewHolder(itemView: View, var advertMode: Boolean = false) : WhatsOnViewHolder(itemView) {

    private val binding = ListEventBinding.bind(itemView)

    private val image = binding.eventImage
    private val title = binding.eventTitle
    private val price = binding.eventPriceFrom
    private val dateDayWeek = binding.eventDateDayWeek
    private val dateDay = binding.eventDateDay
    private val dateMonth = binding.eventDateMonth
    private val date = binding.eventExpandedDate
    private val location = binding.eventLocation
    private val distance = binding.eventDistance

    fun populate(event: Event, filter: String, userLocation: Location?) {
        // Set fonts
        listOf(price, dateDayWeek, dateDay, dateMonth, date, location, distance).forEach {
            it.typeface = ResourcesCompat.getFont(itemView.context, R.font.regular)
        }

        title.typeface = ResourcesCompat.getFont(itemView.context, R.font.medium)

        // Set texts
        title.text = event.title
        title.highlight(filter)

        // Without a start date the date views are cleared, so a recycled row does not keep the
        // previous event's dates.
        event.dateFrom?.let {
            // Locale.US keeps the abbreviated weekday and month in English whatever the device
            // locale is, e.g. "Mon" and "Jan".
            dateDayWeek.text = SimpleDateFormat("EEE", Locale.US).format(it.toDate())
            dateMonth.text = SimpleDateFormat("MMM", Locale.US).format(it.toDate())
            // A single-digit day is padded, so the 7th shows as "07".
            dateDay.text = it.dayOfMonth.toString().padStart(2, '0')

            // The end date may be null; the full range text comes from both dates together.
            date.text = (event.dateFrom to event.dateTo).asDateRange()
        } ?: run {
            dateDayWeek.text = ""
            dateMonth.text = ""
            dateDay.text = ""
            date.text = ""
        }

        // Set image
        Picasso.with(itemView.context)
            .run { if (event.imageUrl.isNotBlank()) load(event.imageUrl) else load(-1) }
            .centerCrop()
            .fit()
            .placeholder(R.drawable.placeholder_event.resolveDrawable(itemView.context))
            .into(image)

        image.contentDescription = event.imageContentDescription.ifEmpty {
            if (event.imageUrl.isEmpty()) str(R.string.content_description_event_image_unavailable)
            else str(R.string.content_description_event_image)
        }

        // Price
        event.priceFrom?.let {
            // A blank price means the event is free; any other value such as "12.50" fills the
            // "from" string.
            price.text = when ( it.isBlank()) {
                true -> str(R.string.events_price_free)
                else -> str(R.string.events_price_from, it)
            }
            price.visibility = View.VISIBLE

        } ?: {
            // This invoked lambda runs only when priceFrom is null, because the let block ends in
            // an assignment and so yields Unit, not null.
            price.visibility = View.GONE
        }()

        // Location: a custom location keeps the event title, otherwise the attraction supplies both
        var distanceLocation: Point? = null
        var locationName = event.title

        // If the custom flag is set but there is no custom point, the attraction branch is tried
        // instead.
        if (event.isLocationCustom && event.customLocation != null) {
            distanceLocation = event.customLocation
        } else if (event.attraction != null) {
            locationName = event.attraction!!.title
            distanceLocation = event.attraction!!.location
        }

        // A non-blank alternate title replaces whichever name was chosen above.
        val locationText = if (event.alternateLocationTitle.isNotBlank()) event.alternateLocationTitle else locationName

        // The location row is hidden only when the chosen text is empty, e.g. a custom-located
        // event with an empty title.
        if (locationText.isEmpty()) {
            location.visibility = View.GONE
        } else {
            location.text = locationText
            location.visibility = View.VISIBLE
        }

        // Distance
        if (userLocation != null) {
            val distanceTo = distanceLocation.distanceTo(userLocation)

            // A distance of exactly zero hides the view rather than showing a zero distance.
            if (distanceTo != 0f) {
                distance.text = distanceTo.asDistanceString()
                distance.visibility = View.VISIBLE
            } else {
                distance.visibility = View.GONE
            }

        } else {
            distance.visibility = View.GONE
        }

        // The listener is replaced on every populate, so it opens the event currently bound to
        // this row.
        itemView.setOnClickListener {
            val context = itemView.context
            val intent = Intent(itemView.context, WhatsOnDetailsActivity::class.java).apply {
                putExtra("content", event)
                if (userLocation != null) putExtra("user_location", userLocation)
            }

            context.startActivity(intent)
        }
    }
}
