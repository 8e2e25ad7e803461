package com.fensanix.features.linejourney.api

import android.content.Context
import android.os.Parcelable
import com.fensanix.moose.R
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime

/**
 * A stop on a pinned journey; hasAlert is mutable and starts false. street is the stop's locality.
 */
@Parcelize
class PinnedLineStopVisit(val stopName: String,
                          val stopHref: String,
                          val stopType: String,
                          val location: LatLng,
                          val bestDateTime:DateTime,
                          var hasAlert: Boolean = false,
                          val street: String? = null) : Parcelable {

    /** The stop's name, as the map's info window titles it. */
    val title: String get() = stopName

    /** When the vehicle is due at this stop, in the list's 24-hour HH:mm form. */
    fun buildArrivalTimeString(context: Context): String =
        context.getString(R.string.jp_arrives) + " " + SimpleDateFormat("HH:mm", Locale.US).format(bestDateTime.toDate())
}
