/*
 * Moshi model of an alert's embedded lines, stops and operators, also carried as a Parcelable.
 * Absent JSON keys leave empty lists, never null. The parcel holds three typed lists in a fixed
 * order (lines, stops, operators), and CREATOR reads them back with each element type's own
 * CREATOR.
 */
package com.fensanix.features.disruptions.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.fensanix.api.Stop
import com.fensanix.api.model.Operator
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What an alert affects: lines, stops and operators.
 */
@JsonClass(generateAdapter = true)
class DisruptionAlertEmbeds(
    @Json(name = "line")
    var lines: ArrayList<Line> = ArrayList(),
    @Json(name = "stop")
    var stops: ArrayList<Stop> = ArrayList(),
    @Json(name = "operator")
    var operators: ArrayList<Operator> = ArrayList(),
) : Embeds() {

    /**
     * Written inline in the order createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeTypedList stores a count and then each element without its class name, so the
        // reader must use the matching CREATOR; an empty list is written as a count of 0 and comes
        // back empty.
        dest.writeTypedList(lines)
        dest.writeTypedList(stops)
        dest.writeTypedList(operators)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisruptionAlertEmbeds> {
            override fun createFromParcel(parcel: Parcel): DisruptionAlertEmbeds = DisruptionAlertEmbeds(
                ArrayList<Line>().apply { parcel.readTypedList(this, Line.CREATOR) },
                ArrayList<Stop>().apply { parcel.readTypedList(this, Stop.CREATOR) },
                ArrayList<Operator>().apply { parcel.readTypedList(this, Operator.CREATOR) },
            )

            override fun newArray(size: Int): Array<DisruptionAlertEmbeds?> = arrayOfNulls(size)
        }
    }
}
