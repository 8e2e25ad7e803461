/*
 * Holds the optional operator and brand objects embedded in a line response, and lets Android pass
 * them between components as a Parcel; writeToParcel and Creator must agree on field order and
 * flags.
 */
package com.fensanix.features.lines.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LineEmbeds(
    @Json(name = "transmodel:operator")
    var operator: LineOperator? = null,
    @Json(name = "brand")
    var brand: LineBrand? = null
) : Embeds(), Parcelable {

    /**
     * Each field is preceded by an int flag, 0 for null and 1 for present; createFromParcel reads
     * the flags back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (operator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            operator?.writeToParcel(out, flags)
        }

        if (brand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brand?.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<LineEmbeds> {
        override fun createFromParcel(parcel: Parcel) = LineEmbeds(
            operator = if (parcel.readInt() == 0) null else LineOperator.CREATOR.createFromParcel(parcel),
            brand = if (parcel.readInt() == 0) null else LineBrand.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<LineEmbeds>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LineEmbeds> = Creator()
    }
}
