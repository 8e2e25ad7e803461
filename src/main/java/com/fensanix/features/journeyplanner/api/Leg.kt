/*
 * Models one journey leg that is read from JSON by Moshi and passed between Android components as
 * a Parcelable. line and stops read through to links, and duration is derived from the two
 * scheduled times. writeToParcel and Creator.createFromParcel must handle the same fields in the
 * same order, with links written inline by LegLinks itself.
 */
package com.fensanix.features.journeyplanner.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Stop
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.LineString
import org.joda.time.DateTime
import org.joda.time.Minutes

@JsonClass(generateAdapter = true)
class Leg(@Json(name = "departureDateTime") var departureDateTime: DateTime? = null,
          @Json(name = "arrivalDateTime") var arrivalDateTime: DateTime? = null,
          @Json(name = "distance") var distance: String = "",
          @Json(name = "mode") var mode: String = "",
          @Json(name = "_links") var links: LegLinks = LegLinks(),
          @Json(name = "path") var path: LineString? = null,
          @Json(name = "paces") var paces: Int = 0,
          @Json(name = "expectedDepartureDateTime") var expectedDepartureDateTime: DateTime? = null,
          @Json(name = "expectedState") var expectedState: String? = null,
          @Json(name = "expectedStateAffectsTransfers") var expectedStateAffectsTransfers: Boolean = false) : Parcelable {

    /**
     * Returns the line of the leg.
     */
    val line: Line?
        get() = links.line

    /**
     * The calling points on this leg.
     */
    val stops: ArrayList<Stop>
        get() = links.stops

    /**
     * How long this leg takes, in minutes.
     */
    val duration: Int
        get() {
            // Copied to locals because the properties are mutable vars, which Kotlin will not
            // smart-cast to non-null.
            val durationDepartureDateTime = departureDateTime
            val durationArrivalDateTime = arrivalDateTime
            return if (durationDepartureDateTime != null && durationArrivalDateTime != null) {
                // Joda counts whole minutes and can go negative; e.g. 10:00 to 10:45:59 gives 45.
                Minutes.minutesBetween(durationDepartureDateTime, durationArrivalDateTime).minutes
            } else {
                0
            }
        }

    override fun describeContents(): Int = 0

    /**
     * The field order here is the contract with Creator.createFromParcel; adding, removing or
     * reordering a write without the matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeSerializable(departureDateTime)
            writeSerializable(arrivalDateTime)
            writeString(distance)
            writeString(mode)
            links.writeToParcel(out, flags)
            writeSerializable(path)
            writeInt(paces)
            writeSerializable(expectedDepartureDateTime)
            writeString(expectedState)
            // Stored as an int because the boolean is read back as readInt() != 0.
            writeInt((if (expectedStateAffectsTransfers) 1 else 0))
        }
    }

    class Creator : Parcelable.Creator<Leg> {
        override fun createFromParcel(parcel: Parcel): Leg = with(parcel) {
            // distance and mode are non-null properties, so the !! below holds only while
            // writeToParcel stays in step with this read order.
            Leg(readSerializable() as DateTime?,       // departureDateTime
                    readSerializable() as DateTime?,       // arrivalDateTime
                    readString()!!,                        // distance
                    readString()!!,                        // mode
                    LegLinks.CREATOR.createFromParcel(parcel),
                    readSerializable() as LineString?,     // path
                    readInt(),                             // paces
                    readSerializable() as DateTime?,       // expectedDepartureDateTime
                    readString(),                          // expectedState
                    readInt() != 0                         // expectedStateAffectsTransfers
            )
        }

        override fun newArray(size: Int): Array<Leg?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Leg> = Creator()
    }

}
