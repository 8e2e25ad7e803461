/*
 * Holds one barcode key string together with the start and end times it applies to, read by Moshi
 * and carried through a Parcel. Both DateTimes are written through Java serialization before the
 * key string, and the Parcel constructor must read them back in that same order.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
class TicketerBarcodeKey (
        @Json(name = "start") var start: DateTime,
        @Json(name = "end") var end: DateTime,
        @Json(name = "key") var key: String): Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as DateTime,
            parcel.readSerializable() as DateTime,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketerBarcodeKey> {
        override fun createFromParcel(parcel: Parcel): TicketerBarcodeKey {
            return TicketerBarcodeKey(parcel)
        }

        override fun newArray(size: Int): Array<TicketerBarcodeKey?> {
            return arrayOfNulls(size)
        }
    }
}
