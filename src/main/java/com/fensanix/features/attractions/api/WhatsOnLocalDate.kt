/*
 * Wraps a Joda LocalDate read from JSON key "value" and passes it through a Parcel as a
 * Serializable. createFromParcel reads it back with readSerializable and casts it to LocalDate. It
 * fails with a null assertion or a cast error if the Parcel holds nothing, or another type, at
 * that position.
 */
package com.fensanix.features.attractions.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
class WhatsOnLocalDate(
    @Json(name = "value") var localDate: LocalDate
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(localDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WhatsOnLocalDate> {
        override fun createFromParcel(parcel: Parcel): WhatsOnLocalDate {
            return WhatsOnLocalDate(parcel.readSerializable()!! as LocalDate)
        }

        override fun newArray(size: Int): Array<WhatsOnLocalDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsOnLocalDate> = Creator()
    }
}
