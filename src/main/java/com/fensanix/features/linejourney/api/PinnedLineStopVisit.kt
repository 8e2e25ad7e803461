package com.fensanix.features.linejourney.api

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A stop on a pinned journey; hasAlert is mutable and starts false.
 */
@Parcelize
class PinnedLineStopVisit(val stopName: String,
                          val stopHref: String,
                          val stopType: String,
                          val location: LatLng,
                          val bestDateTime:DateTime,
                          var hasAlert: Boolean = false) : Parcelable
