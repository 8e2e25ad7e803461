/*
 * Holds the title, version and effective date of checkout terms plus their links, read from JSON
 * through CheckoutTermsJsonAdapter and written to and read back from a Parcel. The parcel reader
 * and writer must handle the fields in the same order, with the links nested inline after the
 * three scalar fields.
 */
package com.fensanix.features.checkout.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckoutTerms constructor(
    @Json(name = "title")
    var title: String,
    @Json(name = "currentVersion")
    var currentVersion: Long,
    @Json(name = "effectiveFrom")
    var effectiveFrom: String,
    @Json(name = "_links")
    var links: CheckoutTermsLinks = CheckoutTermsLinks()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CheckoutTerms> {
        override fun createFromParcel(parcel: Parcel): CheckoutTerms {
            // Reads fields in exactly the order writeToParcel wrote them; links are read by
            // calling the links creator directly, because writeToParcel wrote them inline without
            // a class name.
            return CheckoutTerms(
                title = parcel.readString()!!,
                currentVersion = parcel.readLong(),
                effectiveFrom = parcel.readString()!!,
                links = CheckoutTermsLinks.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CheckoutTerms?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(currentVersion)
        parcel.writeString(effectiveFrom)
        links.writeToParcel(parcel, flags)
    }
}
