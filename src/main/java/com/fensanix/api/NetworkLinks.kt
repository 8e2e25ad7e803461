/*
 * Holds the named links of a network response, each tied to its JSON key by the @Json names, and
 * carries that set through an Android Parcel. writeToParcel stores the seven links in one fixed
 * order, and CREATOR reads them back in the same order, so the two lists must always change
 * together.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every constructor parameter has a default, so a key missing from the JSON keeps its default;
 * self is the only non-null link.
 */
@JsonClass(generateAdapter = true)
class NetworkLinks (
    @Json(name = "self")                  var self:        Link = Link(""),
    @Json(name = "naptan:stops")          var stops:       Link? = null,
    @Json(name = "transmodel:lines")      var lines:       Link? = null,
    @Json(name = "timetable")             var timetables:  Link? = null,
    @Json(name = "transmodel:directions") var directions:  Link? = null,
    @Json(name = "transmodel:operator")   var operator:    Link? = null,
    @Json(name = "disruptions")           var disruptions: Link? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the parcel format: self, stops, lines, timetables, directions,
     * operator, disruptions.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(self,        flags)
        out.writeParcelable(stops,       flags)
        out.writeParcelable(lines,       flags)
        out.writeParcelable(timetables,  flags)
        out.writeParcelable(directions,  flags)
        out.writeParcelable(operator,    flags)
        out.writeParcelable(disruptions, flags)
    }

    companion object CREATOR : Parcelable.Creator<NetworkLinks> {
        /**
         * The !! on the first read throws if the parcel holds a null in the self slot.
         */
        override fun createFromParcel(parcel: Parcel): NetworkLinks = NetworkLinks(
            parcel.readParcelable(NetworkLinks::class.java.classLoader)!!,
            parcel.readParcelable(NetworkLinks::class.java.classLoader),
            parcel.readParcelable(NetworkLinks::class.java.classLoader),
            parcel.readParcelable(NetworkLinks::class.java.classLoader),
            parcel.readParcelable(NetworkLinks::class.java.classLoader),
            parcel.readParcelable(NetworkLinks::class.java.classLoader),
            parcel.readParcelable(NetworkLinks::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<NetworkLinks?> = arrayOfNulls(size)
    }

}
