/*
 * A verification requirement decoded by Moshi that can also travel in a Parcel. writeToParcel
 * writes fields in a fixed order, and Creator.createFromParcel reads them back in exactly that
 * order. links and embeds use their own parcel code, written inline between the scalar fields. If
 * either side changes without the other, every field after the change is misread.
 */
package com.fensanix.features.verification.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.FeatureCollection

/**
 * Something the user must prove before a ticket can be bought or used, with the workflow that
 * proves it. Locations are where it can be done in person.
 */
@JsonClass(generateAdapter = true)
class VerificationRequirement(
    @Json(name = "id") var id: String,
    @Json(name = "description") var description: String = "",
    @Json(name = "type") var type: String,
    @Json(name = "summary") var summary: String? = null,
    @Json(name = "locations") var locations: FeatureCollection? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "prePurchaseEnabled") var prePurchaseEnabled: Boolean = false,
    @Json(name = "_links") var links: VerificationRequirementLinks = VerificationRequirementLinks(),
    @Json(name = "_embedded") var embeds: VerificationRequirementEmbeds = VerificationRequirementEmbeds(),
    @Json(name = "href") var _href: String = ""
) : Parcelable {

    /**
     * The summary to show, falling back to the description when the requirement has none.
     */
    val summaryStr: String get() = summary ?: description

    /**
     * The parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Locations are not parcelled; a requirement read back from a parcel has none.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel exactly.
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeString(type)
        parcel.writeString(summary)
        parcel.writeString(title)
        // The boolean is stored as the int 1 or 0, and read back as readInt() != 0.
        parcel.writeInt(if (prePurchaseEnabled) 1 else 0)
        // Nested objects write inline. Their bytes sit between prePurchaseEnabled and _href, so
        // they must read back at the same point.
        links.writeToParcel(parcel, flags)
        embeds.writeToParcel(parcel, flags)
        parcel.writeString(_href)
    }

    class Creator : Parcelable.Creator<VerificationRequirement> {
        /**
         * id, description, type and _href are non-null properties, so their readString results are
         * asserted with !!. A parcel with a null in any of those positions throws here.
         */
        override fun createFromParcel(parcel: Parcel) = VerificationRequirement(
            id = parcel.readString()!!,
            description = parcel.readString()!!,
            type = parcel.readString()!!,
            summary = parcel.readString(),
            title = parcel.readString(),
            prePurchaseEnabled = parcel.readInt() != 0,
            links = VerificationRequirementLinks.CREATOR.createFromParcel(parcel),
            embeds = VerificationRequirementEmbeds.CREATOR.createFromParcel(parcel),
            _href = parcel.readString()!!
        )

        /**
         * Supports arrays of this type in a Parcel.
         */
        override fun newArray(size: Int) = arrayOfNulls<VerificationRequirement>(size)
    }

    companion object {
        /**
         * Android finds the creator through this static field. JvmField exposes it as a plain
         * field with no getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationRequirement> = Creator()
    }
}
