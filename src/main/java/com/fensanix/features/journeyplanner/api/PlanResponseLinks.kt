/*
 * Holds the self, earlier and later links of a plan response under JSON keys of the same names. It
 * also flattens them into a Parcel in that fixed order. createFromParcel reads the three values
 * back in the same order, and self is the only one of them that must be present.
 */
package com.fensanix.features.journeyplanner.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlanResponseLinks(
    @Json(name = "self") override var self: Link = Link(""),
    @Json(name = "earlier") var earlier: Link? = null,
    @Json(name = "later") var later: Link? = null,
) : Links(self) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The write order must match the read order in createFromParcel; swapping lines would
            // put links into the wrong fields.
            writeParcelable(this@PlanResponseLinks.self, flags)
            writeParcelable(this@PlanResponseLinks.earlier, flags)
            writeParcelable(this@PlanResponseLinks.later, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlanResponseLinks> {
        override fun createFromParcel(parcel: Parcel): PlanResponseLinks {
            // The first slot is asserted non-null, so a parcel holding null for self throws here.
            return PlanResponseLinks(
                parcel.readParcelable<Link>(PlanResponseLinks::class.java.classLoader)!!,
                parcel.readParcelable<Link>(PlanResponseLinks::class.java.classLoader),
                parcel.readParcelable<Link>(PlanResponseLinks::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PlanResponseLinks?> {
            return arrayOfNulls(size)
        }
    }
}
