/*
 * Fills one attraction row in a list with the attraction's title, image and optional distance, and
 * makes the row open the details screen. The row's views come from a view binding made once per
 * holder. populate is called each time the holder shows an attraction, and it sets every view
 * again. The click listener is replaced on each call, so a tap always opens the attraction the row
 * currently shows.
 */
package com.fensanix.features.attractions.ui.adapter.viewholder

import android.content.Intent
import android.location.Location
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.fensanix.events.R
import com.fensanix.events.databinding.ListAttractionBinding
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.ui.activity.WhatsOnDetailsActivity
import com.fensanix.features.common.adapter.viewholder.WhatsOnViewHolder
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.highlight
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.distanceTo
import com.squareup.picasso.Picasso

/**
 * advertMode is only read inside populate, so changing it takes effect at the next populate call.
 */
class AttractionViewHolder(itemView: View, var advertMode: Boolean = false) : WhatsOnViewHolder(itemView) {

    private val binding = ListAttractionBinding.bind(itemView)

    private val image = binding.attractionImage
    private val title = binding.attractionTitle
    private val distance = binding.attractionDistance

    fun populate(attraction: Attraction, filter: String, userLocation: Location?) {
        // Set fonts
        title.typeface = ResourcesCompat.getFont(itemView.context, if (advertMode) R.font.regular else R.font.medium)
        // Fonts are set on every bind, so a row reused from advert mode gets the right title
        // weight back.
        distance.typeface = ResourcesCompat.getFont(itemView.context, R.font.regular)

        // Set texts
        title.text = attraction.title
        title.highlight(filter)

        // Set image
        Picasso.with(itemView.context)
            .run { if (attraction.imageUrl.isNotBlank()) load(attraction.imageUrl) else load(-1) }
            .centerCrop()
            .fit()
            .placeholder(R.drawable.placeholder_attraction.resolveDrawable(itemView.context))
            .into(image)

        // A supplied description always wins; only when it is empty does the fallback check
        // whether an image URL exists.
        image.contentDescription = attraction.imageContentDescription.ifEmpty {
            if (attraction.imageUrl.isEmpty()) str(R.string.content_description_attraction_image_unavailable)
            else str(R.string.content_description_attraction_image)
        }

        // Both branches set visibility because rows are reused; without the GONE branch a stale
        // distance from an earlier attraction could stay visible.
        if (userLocation != null) {
            distance.text = attraction.location.distanceTo(userLocation).asDistanceString()
            distance.visibility = View.VISIBLE
        } else {
            distance.visibility = View.GONE
        }

        // The lambda captures this call's attraction and location, so a reused row never opens the
        // item it showed before.
        itemView.setOnClickListener {
            val context = itemView.context

            val intent = Intent(itemView.context, WhatsOnDetailsActivity::class.java).apply {
                putExtra("content", attraction)
                // The "user_location" extra is added only when a location is known, so without one
                // the details screen gets only "content".
                if (userLocation != null) putExtra("user_location", userLocation)
            }

            context.startActivity(intent)
        }
    }
}
