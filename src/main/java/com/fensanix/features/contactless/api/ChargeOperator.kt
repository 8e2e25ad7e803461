/*
 * Holds an operator name that Moshi maps from the "name" key and that Android can pass in a
 * Parcel. The name is the only value written to and read back from the parcel.
 */
package com.fensanix.features.contactless.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChargeOperator(
    @Json(name = "name")
    var name: String
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeOperator> = Creator()
    }

    class Creator : Parcelable.Creator<ChargeOperator> {
        override fun createFromParcel(parcel: Parcel): ChargeOperator {
            // Reads back the single string writeToParcel stored; the cast throws if that slot
            // holds null.
            return ChargeOperator(parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<ChargeOperator?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

}
