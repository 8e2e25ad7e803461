/*
 * Holds the future and past date links of a lines response plus the inherited self link, and
 * copies them through an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the
 * field order given in writeToParcel's comment.
 */
package com.fensanix.features.lines.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class contains additional [Links] extra to [self][Links.self] for LinesApi response.
 */
@JsonClass(generateAdapter = true)
class LinesApiLinks(
    @Json(name = "future")
    var future: LinesDateLink? = null,
    @Json(name = "past")
    var past: LinesDateLink? = null
) : Links() {

    /**
     * Each value is preceded by a 0/1 null flag and written inline, then self; createFromParcel
     * reads them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (future == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            future?.writeToParcel(parcel, flags)
        }

        if (past == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            past?.writeToParcel(parcel, flags)
        }
        // Self comes last, so it is read only after both date links.
        parcel.writeParcelable(self, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinesApiLinks> {

            override fun createFromParcel(parcel: Parcel): LinesApiLinks {
                // A 0 flag means no body follows for that link.
                val future = if (parcel.readInt() == 0) {
                    null
                } else {
                    LinesDateLink.CREATOR.createFromParcel(parcel)
                }
                val past = if (parcel.readInt() == 0) {
                    null
                } else {
                    LinesDateLink.CREATOR.createFromParcel(parcel)
                }
                // Self is not a constructor parameter, so it is assigned after construction from
                // the last value in the parcel.
                return LinesApiLinks(future, past).apply {
                    // A null self in the parcel throws here.
                    self = parcel.readParcelable(LinesApiLinks::class.java.classLoader)!!
                }
            }

            override fun newArray(size: Int): Array<LinesApiLinks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
