/*
 * Holds an optional Stop read from the "naptan:stop" key and parcels it behind an int flag: 0
 * means no stop, and 1 means the Stop's own data follows. createFromParcel reads the flag before
 * deciding whether to read a Stop, so writer and reader must keep this layout.
 */
package com.fensanix.features.search.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchResultLinks(
    @field:Json(name = "naptan:stop") var stop: Stop? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (stop == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // After the flag of 1, the Stop writes its fields directly into the same parcel,
                // and Stop.CREATOR reads them back in createFromParcel.
                stop!!.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchResultLinks> {
        override fun createFromParcel(parcel: Parcel): SearchResultLinks {
            return SearchResultLinks(
                if (parcel.readInt() == 0) null else Stop.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SearchResultLinks?> {
            return arrayOfNulls(size)
        }
    }
}
