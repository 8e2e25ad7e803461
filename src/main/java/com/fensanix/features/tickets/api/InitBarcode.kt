/*
 * Holds an "init" barcode's static record, signature, transient key, key version and validFor
 * value, decoded from JSON by InitBarcodeJsonAdapter and sent through Android parcels. It passes
 * "init" to its UserTicketBarcode parent.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InitBarcode(
        @field:Json(name = "staticRecord")
        var staticRecord: String,
        @field:Json(name = "signature")
        var signature: String,
        @field:Json(name = "transientKey")
        var transientKey: String,
        @field:Json(name = "transientKeyVersion")
        var transientKeyVersion: Int,
        @field:Json(name = "validFor")
        var validFor: Int
) : UserTicketBarcode("init"), Parcelable {
    /**
     * The parcel gets three strings and then two ints, and the private Parcel constructor reads
     * them back in that same order. Reordering either side shifts every value after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(staticRecord)
        writeString(signature)
        writeString(transientKey)
        writeInt(transientKeyVersion)
        writeInt(validFor)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InitBarcode> {
        override fun createFromParcel(parcel: Parcel): InitBarcode {
            return InitBarcode(parcel)
        }

        override fun newArray(size: Int): Array<InitBarcode?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string read from the parcel makes the matching !! throw.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())
}
