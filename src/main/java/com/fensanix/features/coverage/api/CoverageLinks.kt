/*
 * Links of one coverage, read from JSON by Moshi and carried inside Coverage's parcel; both links
 * are optional and default to null.
 */
package com.fensanix.features.coverage.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Area is the GeoJSON outline of the coverage, when it has one.
 */
@JsonClass(generateAdapter = true)
class CoverageLinks(
    @Json(name = "self") var self: Link? = null,
    @Json(name = "area") var area: Link? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores each Link's class name before its data, or a null marker, so a
        // missing link comes back as null.
        parcel.writeParcelable(self, flags)
        parcel.writeParcelable(area, flags)
    }

    class Creator : Parcelable.Creator<CoverageLinks> {
        /**
         * Reads back in write order, self then area, using this class's class loader to resolve
         * the Link class.
         */
        override fun createFromParcel(parcel: Parcel) = CoverageLinks(
            parcel.readParcelable(CoverageLinks::class.java.classLoader),
            parcel.readParcelable(CoverageLinks::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<CoverageLinks>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverageLinks> = Creator()
    }
}
