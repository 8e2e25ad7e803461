/*
 * Holds the list of VerificationWorkflow values read from the JSON key verification:workflow and
 * makes it Parcelable. It writes the list to a Parcel as a count followed by each workflow, and
 * Creator rebuilds it in the same order.
 */
package com.fensanix.features.verification.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class VerificationRequirementEmbeds(
    @Json(name = "verification:workflow")
    var workflows: ArrayList<VerificationWorkflow> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Creator reads an int count and then that many workflows, so this write order must stay in
     * step with it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        workflows.apply {
            dest.writeInt(size)
            forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<VerificationRequirementEmbeds> {
        override fun createFromParcel(source: Parcel): VerificationRequirementEmbeds = VerificationRequirementEmbeds(
            workflows = (0 until source.readInt()).mapTo(arrayListOf()) { parcelableCreator<VerificationWorkflow>().createFromParcel(source) }
        )

        override fun newArray(size: Int): Array<VerificationRequirementEmbeds?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationRequirementEmbeds> = Creator()
    }
}
