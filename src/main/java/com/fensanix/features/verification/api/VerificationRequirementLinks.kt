/*
 * Holds the self, workflow and locations links of a requirement, read from JSON and passed between
 * Android components as a Parcelable. writeToParcel and Creator must use the same field order:
 * self, then workflow, then locations.
 */
package com.fensanix.features.verification.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerificationRequirementLinks constructor(
        @Json(name = "self")
        var self: Link = Link(""),
        @Json(name = "workflow")
        var workflow: Link? = null,
        @Json(name = "locations")
        var locations: Link? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.self, flags)
        out.writeParcelable(this.workflow, flags)
        out.writeParcelable(this.locations, flags)
    }

    /**
     * Reads the three links back in the order writeToParcel wrote them, using this class's loader
     * to resolve Link.
     */
    class Creator : Parcelable.Creator<VerificationRequirementLinks> {
        override fun createFromParcel(parcel: Parcel) = VerificationRequirementLinks(
                parcel.readParcelable(VerificationRequirementLinks::class.java.classLoader),
                parcel.readParcelable(VerificationRequirementLinks::class.java.classLoader),
                parcel.readParcelable(VerificationRequirementLinks::class.java.classLoader))

        override fun newArray(size: Int) = arrayOfNulls<VerificationRequirementLinks>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationRequirementLinks> = Creator()
    }
}
