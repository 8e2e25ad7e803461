/*
 * Permit model decoded by Moshi and passed between components as a Parcelable. A missing expiry
 * becomes the time the object was constructed. passengerClasses and coverage read through to the
 * embedded object on each access.
 */
package com.fensanix.features.permits.api

import android.os.Parcelable
import com.fensanix.framework.util.parceler.DateTimeParceler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
@Parcelize
class Permit(
        @param:Json(name = "activated") var activatedDate: @WriteWith<DateTimeParceler> DateTime? = null,
        @param:Json(name = "expiry") var expiryDate: DateTime = DateTime.now(),
        @param:Json(name = "_embedded") var embeds: PermitEmbeds = PermitEmbeds()
): Parcelable{
    val passengerClasses get() = embeds.passengerClasses
    val coverage get() = embeds.coverage
}
