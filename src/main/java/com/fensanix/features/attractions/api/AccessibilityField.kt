/*
 * Holds one accessibility entry: a key, a label and an optional icon. Moshi builds it from JSON,
 * and it is passed between Android components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order: key, then label, then icon.
 */
package com.fensanix.features.attractions.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccessibilityField(@Json(name = "key") var key: String,
                         @Json(name = "label") var label: String,
                         @Json(name = "icon") var icon: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<AccessibilityField> {
        override fun createFromParcel(parcel: Parcel): AccessibilityField {
            // The three strings are read back in the order writeToParcel wrote them. Each `!!`
            // throws if the parcel yields null at that position.
            return AccessibilityField(parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AccessibilityField?> {
            return arrayOfNulls(size)
        }
    }
}
