package com.fensanix.features.linejourney.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * A journey's links and embedded resources, readable from JSON and passable through a Parcel.
 */
@JsonClass(generateAdapter = true)
class Journey(
    @Json(name = "_links") var links: JourneyLinks = JourneyLinks(),
    @Json(name = "_embedded") var embeds: JourneyEmbeds = JourneyEmbeds()
) : Parcelable {

    /**
     * Link to the shape of the journey.
     */
    val shapeLink: Link? get() = links.shapes

    /**
     * Linked reference to the line of the journey.
     */
    val lineReference: Line? get() = links.line

    /**
     * Embedded line resource of the journey, if any.
     */
    val line: Line? get() = embeds.line

    /**
     * Embedded timetable visits of the journey.
     */
    val visits: ArrayList<Visit> get() = embeds.visits

    /**
     * No file descriptors are written, so no special content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Links are written before embeds; createFromParcel must read them in that same order or the
     * data misaligns.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        links.writeToParcel(parcel, flags)
        embeds.writeToParcel(parcel, flags)
    }

    /**
     * Reads fields back in the order writeToParcel wrote them.
     */
    companion object CREATOR: Parcelable.Creator<Journey> {
        override fun createFromParcel(parcel: Parcel): Journey {
            return Journey(
                parcelableCreator<JourneyLinks>().createFromParcel(parcel),
                JourneyEmbeds.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Journey?> {
            return arrayOfNulls(size)
        }
    }
}
