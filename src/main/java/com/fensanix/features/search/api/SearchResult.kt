/*
 * Represents one search hit that Moshi reads from JSON by the listed field names and that can be
 * passed between Android components as a Parcelable. writeToParcel writes five strings, then
 * location, then lets links append its own data. createFromParcel reads back in exactly that
 * order, so the two must change together. stop is a shortcut into links.
 */
package com.fensanix.features.search.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
class SearchResult(
    @field:Json(name = "id") var id: String = "",
    @field:Json(name = "type") var type: String = "",
    @field:Json(name = "commonName") var commonName: String = "",
    @field:Json(name = "localityName") var localityName: String = "",
    @field:Json(name = "distance") var distance: String? = null,
    @field:Json(name = "location") var location: Point? = null,
    @field:Json(name = "_links") var links: SearchResultLinks = SearchResultLinks()
) : Parcelable {

    /**
     * Reads through to links on each access, so reassigning links changes what this returns.
     */
    val stop: Stop? get() {
        return links.stop
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(type)
            writeString(commonName)
            writeString(localityName)
            writeString(distance)
            // location is written with Java serialization, so the Point must be Serializable at
            // runtime.
            writeSerializable(location)
            // The links data goes last, and CREATOR reads it last with SearchResultLinks.CREATOR,
            // which matches that position.
            links.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchResult> {
        override fun createFromParcel(parcel: Parcel): SearchResult {
            return SearchResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Point?,
                SearchResultLinks.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchResult>(size)
    }
}
