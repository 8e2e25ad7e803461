/*
 * Holds a timetable link with a direction and a date, mapped from JSON by Moshi and written into a
 * Parcel as href, then direction, then date. Creator reads the same three values back in that
 * order.
 */
package com.fensanix.features.lines.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.fensanix.framework.util.parceler.LocalDateParceler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
class TimetableLink(
    @Json(name = "href") override var href: String = "",
    @Json(name = "direction") var direction: String = "",
    @Json(name = "date") var date: LocalDate = LocalDate.now()
) : Link(href) {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimetableLink> = Creator()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.href)
        parcel.writeString(this.direction)
        return with(LocalDateParceler) { date.write(parcel, flags) }
    }

    class Creator : Parcelable.Creator<TimetableLink> {


        override fun createFromParcel(parcel: Parcel): TimetableLink {

            // All three values must be present, because a null string or date from the parcel
            // makes the matching !! throw.
            return TimetableLink(
                parcel.readString()!!,
                parcel.readString()!!,
                LocalDateParceler.create(parcel)!!
            )
        }

        override fun newArray(size: Int): Array<TimetableLink?> {
            return arrayOfNulls(size)
        }

    }
}
