/*
 * Holds one stop as read from JSON by StopJsonAdapter and passed between Android components as a
 * Parcelable. The nested StopLinks holds the self, visits, vehicles and lines links, and href,
 * lines, visitsHref and vehiclesHref read through to it.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.util.toLink
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
class Stop(
    @Json(name = "commonName") var commonName: String = "",
    @Json(name = "localityName") var localityName: String? = null,
    @Json(name = "stopType") var stopType: String = "",
    @Json(name = "indicator") var indicator: String? = null,
    @Json(name = "bearing") var bearing: Bearing = Bearing.NotSet,
    @Json(name = "atcoCode") var atcoCode: String = "",
    @Json(name = "_links") var links: StopLinks = StopLinks(),
    @Json(name = "location") var location: Point? = null,
    @Json(name = "href") var _href: String = "",
    var _nonce: Long = 0
) : Parcelable {
    // Uses the explicit href when present, otherwise falls back to the self link
    var href: String
        get() = when {
            _href.isNotEmpty() -> _href
            else -> links.self.href
        }
        set(value) {
            // Only the self link is replaced, so while _href is non-empty the getter still returns
            // _href and this assignment has no visible effect on href.
            links.self = value.toLink()
        }

    val lines: ArrayList<Line>
        get() = links.lines

    val visitsHref
        get() = links.visits?.href

    val vehiclesHref
        get() = links.vehicles?.href

    override fun describeContents() = 0

    /**
     * createFromParcel reads these values back in exactly this order, so any added, removed or
     * reordered write needs the same change there. The bearing is stored by enum name, and the
     * links are written inline into the same parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(commonName)
        out.writeString(localityName)
        out.writeString(stopType)
        out.writeString(indicator)
        out.writeString(bearing.name)
        out.writeString(atcoCode)
        links.writeToParcel(out, flags)
        out.writeSerializable(location)
        out.writeString(_href)
        out.writeLong(_nonce)
    }

    companion object CREATOR : Parcelable.Creator<Stop> {
        /**
         * The non-null strings are forced with !!, so a null in one of those slots throws.
         * Bearing.valueOf throws for a name that is not a Bearing constant.
         */
        override fun createFromParcel(parcel: Parcel) = Stop(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            Bearing.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            StopLinks.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Point?,
            parcel.readString()!!,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<Stop?> = arrayOfNulls(size)
    }
}
