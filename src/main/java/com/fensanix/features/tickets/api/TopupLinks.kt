/*
 * Holds a top-up's two link lists, filled by a Moshi-generated adapter from namespaced JSON keys
 * and passed between Android components as a Parcelable. writeToParcel and Creator must agree on
 * the layout: a count followed by each element, with verification requirements first and plans
 * second.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.verification.api.VerificationRequirement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopupLinks(
    @Json(name = "verification:requirement")
    var verificationRequirements: ArrayList<VerificationRequirement> = ArrayList(),
    @Json(name = "subscription:plan")
    var subscriptionPlans: ArrayList<TopupSubscriptionPlanLink> = ArrayList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            val verifications = this@TopupLinks.verificationRequirements
            writeInt(verifications.size)
            for (e in verifications) {
                e.writeToParcel(this, flags)
            }
            val plans = this@TopupLinks.subscriptionPlans
            writeInt(plans.size)
            for (e in plans) {
                e.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<TopupLinks> {
        override fun createFromParcel(parcel: Parcel): TopupLinks {
            // This reads in exactly the order writeToParcel wrote, so swapping the two blocks
            // would read plan data as verification requirements.
            val size = parcel.readInt()
            val verifications = ArrayList<VerificationRequirement>(size)
            for (i in 0.until(size)) {
                verifications.add(VerificationRequirement.CREATOR.createFromParcel(parcel))
            }
            val plansSize = parcel.readInt()
            val plans = ArrayList<TopupSubscriptionPlanLink>(plansSize)
            for (i in 0.until(plansSize)) {
                plans.add(TopupSubscriptionPlanLink.CREATOR.createFromParcel(parcel))
            }
            return TopupLinks(verifications, plans)
        }

        override fun newArray(size: Int): Array<TopupLinks?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TopupLinks> = Creator()
    }
}
