/*
 * Wraps the stops embedded under naptan:stop in a stops response. Parcelling writes only that
 * list, and createFromParcel reads it back with Stop.CREATOR in the same typed-list form.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StopsApiEmbeds(
    @Json(name = "naptan:stop") var stops: ArrayList<Stop> = ArrayList()
) : Embeds() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(stops)
    }

    companion object CREATOR : Parcelable.Creator<StopsApiEmbeds> {
        override fun createFromParcel(parcel: Parcel) =
            StopsApiEmbeds(ArrayList<Stop>().apply { parcel.readTypedList(this, Stop.CREATOR) })

        override fun newArray(size: Int): Array<StopsApiEmbeds?> = arrayOfNulls(size)
    }
}
