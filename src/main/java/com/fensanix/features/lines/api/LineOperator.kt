/*
 * Holds an operator's code and name, parsed from JSON with empty-string defaults and sent through
 * parcels as two strings.
 */
package com.fensanix.features.lines.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The operator embedded in a line ("transmodel:operator"). Lines are grouped by its code, and its
 * name is shown as the line's operator name.
 */
@JsonClass(generateAdapter = true)
class LineOperator(
        @field:Json(name = "code")
        var code: String = "",

        @field:Json(name = "name")
        var name: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Code goes first, then name; createFromParcel reads them back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LineOperator> {
        /**
         * The !! does not fail for data written by writeToParcel, since both fields are non-null
         * strings.
         */
        override fun createFromParcel(parcel: Parcel): LineOperator {
            return LineOperator(
                    code = parcel.readString()!!,
                    name = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LineOperator?> {
            return arrayOfNulls(size)
        }
    }
}
