package com.fensanix.features.linejourney.api

import android.os.Parcelable
import com.fensanix.api.model.Colours
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * href must equal the stopHref of one entry in stopVisits, or construction throws.
 */
@Parcelize
class PinnedLineJourney(
    val journeyLink: String,
    val shapesLink: String? = null,
    val vehiclesLink: String? = null,
    val lineTitle: String,
    val expiryDateTime:DateTime,
    val stopVisits:ArrayList<PinnedLineStopVisit> = ArrayList(),
    val href: String,
    var colours: Colours? = null
) : Parcelable {

    // The visit at the stop this journey was pinned from; throws if none matches href.
    @IgnoredOnParcel
    val originalStopVisit: PinnedLineStopVisit = stopVisits.first { it.stopHref == href }

}
