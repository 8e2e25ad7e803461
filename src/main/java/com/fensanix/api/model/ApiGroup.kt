/*
 * Holds one group-by rule of three nullable strings, read from JSON by a generated Moshi adapter
 * and passed between Android components through a hand-written Parcelable.
 */
package com.fensanix.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiGroup(
        @Json(name = "title")
        val title: String?,
        @Json(name = "property")
        val property: String?,
        @Json(name = "value")
        val value: String?): Parcelable {

    /**
     * Write order must match the read order in createFromParcel: title, property, value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(property)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<ApiGroup> {
        override fun createFromParcel(parcel: Parcel): ApiGroup {
            return ApiGroup(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ApiGroup?> {
            return arrayOfNulls(size)
        }
    }
}
