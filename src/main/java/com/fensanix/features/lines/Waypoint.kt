/*
 * Holds a waypoint's id, principle flag and links. It is read from JSON through the "id",
 * "principle" and "_links" keys and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: id, flag,
 * then links.
 */
package com.fensanix.features.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
class Waypoint constructor(
    @Json(name = "id")
    var id: String = "",
    @Json(name = "principle")
    var principle: Boolean = false,
    @Json(name = "_links")
    var links: WaypointLinks = WaypointLinks()
) : Parcelable {

    /**
     * Read through links on every access, so the value follows any reassignment of links.
     */
    val href: String
        get() = links.self.href

    val stop: Stop?
        get() = links.stop

    fun isPrinciple(): Boolean {
        return principle
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // The flag is stored as 1 or 0; createFromParcel treats any nonzero int as true.
            writeInt(if (principle) 1 else 0)
            // The links are written inline rather than with writeParcelable, so the reader must
            // call WaypointLinks.CREATOR directly at this same position.
            links.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<Waypoint?> {
        override fun createFromParcel(source: Parcel): Waypoint? {
            return Waypoint(source.readString()!!,
                            source.readInt() != 0,
                            WaypointLinks.CREATOR.createFromParcel(source)!!)
        }

        override fun newArray(size: Int): Array<Waypoint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Waypoint?> = Creator()
    }


}
