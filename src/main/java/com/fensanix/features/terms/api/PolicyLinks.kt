/*
 * Holds a policy's self link and its optional current link, which Moshi reads from JSON and
 * Android passes as a Parcelable. Policy writes these links into its own parcel, right after its
 * strings.
 */
package com.fensanix.features.terms.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PolicyLinks(
    @Json(name = "self") var self: Link = Link(""),
    @Json(name = "current") var current: Link? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes self before current. createFromParcel reads them in that order, and current may be
     * written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
        parcel.writeParcelable(current, flags)
    }

    class Creator : Parcelable.Creator<PolicyLinks> {
        override fun createFromParcel(parcel: Parcel): PolicyLinks {
            return PolicyLinks(
                self = parcel.readParcelable(PolicyLinks::class.java.classLoader)!!,
                current = parcel.readParcelable(PolicyLinks::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PolicyLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolicyLinks> = Creator()
    }
}
