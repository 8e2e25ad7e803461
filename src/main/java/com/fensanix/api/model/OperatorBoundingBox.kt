/*
 * Holds the four edges, filled by Moshi and carried through Parcel. writeToParcel writes top,
 * left, bottom and right, and createFromParcel passes four floats to the constructor in that same
 * order, so changing one side means changing the other.
 */
package com.fensanix.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The edges of the operator's area in degrees; all are 0 when the server sends none.
 */
@JsonClass(generateAdapter = true)
class OperatorBoundingBox(
    @Json(name = "top") var top: Float = 0f,
    @Json(name = "left") var left: Float = 0f,
    @Json(name = "bottom") var bottom: Float = 0f,
    @Json(name = "right") var right: Float = 0f
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OperatorBoundingBox> {
        override fun createFromParcel(parcel: Parcel) = OperatorBoundingBox(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat()
        )

        override fun newArray(size: Int): Array<OperatorBoundingBox?> = arrayOfNulls(size)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(top)
        dest.writeFloat(left)
        dest.writeFloat(bottom)
        dest.writeFloat(right)
    }
}
