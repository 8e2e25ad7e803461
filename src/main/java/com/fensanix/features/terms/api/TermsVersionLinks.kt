/*
 * Holds the self and accept links of a terms version, read from JSON under those names and passed
 * between Android components as a Parcelable.
 */
package com.fensanix.features.terms.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TermsVersionLinks(
    @Json(name = "self") var self: Link = Link(""),
    @Json(name = "accept") var acceptLink: Link? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(self, flags)
        dest.writeParcelable(acceptLink, flags)
    }

    class Creator : Parcelable.Creator<TermsVersionLinks> {
        override fun createFromParcel(parcel: Parcel): TermsVersionLinks {
            // Reads in the same order writeToParcel writes, self then acceptLink, and a null self
            // fails on the !! assertion.
            return TermsVersionLinks(
                parcel.readParcelable(TermsVersionLinks::class.java.classLoader)!!,
                parcel.readParcelable(TermsVersionLinks::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TermsVersionLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsVersionLinks> = Creator()
    }
}
