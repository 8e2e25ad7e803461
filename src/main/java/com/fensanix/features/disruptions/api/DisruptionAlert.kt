/*
 * Holds one service disruption alert as Moshi reads it from JSON, keyed by id for Nitrite storage.
 * Hand-written Parcelable code moves it between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle fields in exactly the same order, with the period list
 * written as a count followed by each DateRange.
 */
package com.fensanix.features.disruptions.api

import android.os.Parcel
import android.os.Parcelable

import com.fensanix.api.DateRange
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.dizitart.no2.objects.Id
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class DisruptionAlert(
    @field:Id @Json(name = "id") var id: String = "",
    @Json(name = "header") var header: String = "",
    @Json(name = "description") var description: String = "",
    @Json(name = "activePeriods") var activePeriods: ArrayList<DateRange> = arrayListOf(),
    @Json(name = "cause") var cause: String = "",
    @Json(name = "effect") var effect: String = "",
    @Json(name = "_embedded") var embeds: DisruptionAlertEmbeds = DisruptionAlertEmbeds(),
    @Json(name = "_links") var links: DisruptionAlertLinks = DisruptionAlertLinks()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(header)
            writeString(description)
            // The size goes first so createFromParcel knows how many DateRange entries to read; an
            // empty list writes just 0.
            writeInt(activePeriods.size)
            activePeriods.forEach { it.writeToParcel(parcel, flags) }
            writeString(cause)
            writeString(effect)
            embeds.writeToParcel(parcel, flags)
            links.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisruptionAlert> {
            override fun createFromParcel(parcel: Parcel): DisruptionAlert {
                return parcel.run {
                    DisruptionAlert(
                        id = readString()!!,
                        header = readString()!!,
                        description = readString()!!,
                        activePeriods = arrayListOf<DateRange>().apply {
                            repeat(readInt()) {
                                add(DateRange.CREATOR.createFromParcel(parcel))
                            }
                        },
                        cause = readString()!!,
                        effect = readString()!!,
                        embeds = DisruptionAlertEmbeds.CREATOR.createFromParcel(parcel),
                        links = parcelableCreator<DisruptionAlertLinks>().createFromParcel(parcel)
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<DisruptionAlert>(size)
        }
    }
}
