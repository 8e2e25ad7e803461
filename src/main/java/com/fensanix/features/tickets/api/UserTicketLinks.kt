/*
 * Holds four links of a user ticket, read from JSON by Moshi and carried across Android Parcels.
 * Every constructor parameter has a default, so the JSON may omit any key. writeToParcel and
 * CREATOR must follow the same order: activate link, requirement count and requirements, image
 * link, then voucher link.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.fensanix.features.verification.api.VerificationRequirement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
class UserTicketLinks(
        @Json(name = "activate") var activateLink: Link = Link(""),
        @Json(name = "verification:requirement") var verificationRequirements: ArrayList<VerificationRequirement> = ArrayList(),
        @Json(name = "image:verified") var imageLink: Link = Link(""),
        @Json(name = "convertToVoucher") var convertToVoucherLink: Link = Link("")
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(activateLink, flags)
        // Requirement count, then each requirement written inline
        writeInt(verificationRequirements.size)
        // Requirements are written by their own writeToParcel, not writeParcelable, so
        // createFromParcel must read exactly size of them with VerificationRequirement.CREATOR
        // before the image link.
        for (requirement in verificationRequirements) {
            requirement.writeToParcel(this, flags)
        }
        writeParcelable(imageLink, flags)
        writeParcelable(convertToVoucherLink, flags)
    }

    /**
     * Returns only the link's href; the two functions below do the same.
     */
    fun getConvertToVoucherLink() = convertToVoucherLink.href

    fun getActivateLink() = activateLink.href

    fun getVerifiedImageLink() = imageLink.href

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTicketLinks> = object : Parcelable.Creator<UserTicketLinks> {
            override fun createFromParcel(source: Parcel): UserTicketLinks {
                // The !! throws NullPointerException if a link slot held null, which writeToParcel
                // does not write because the link properties are non-null.
                val activateLink = source.readParcelable<Link>(UserTicketLinks::class.java.classLoader)!!
                val size = source.readInt()
                // A negative count from a mismatched parcel makes this ArrayList constructor throw
                // IllegalArgumentException.
                val verificationRequirements = ArrayList<VerificationRequirement>(size)
                for (i in 0 until size) {
                    verificationRequirements.add(VerificationRequirement.CREATOR.createFromParcel(source))
                }
                val imageLink = source.readParcelable<Link>(UserTicketLinks::class.java.classLoader)!!
                val convertToVoucherLink = source.readParcelable<Link>(UserTicketLinks::class.java.classLoader)!!
                return UserTicketLinks(activateLink, verificationRequirements, imageLink, convertToVoucherLink)
            }

            override fun newArray(size: Int): Array<UserTicketLinks?> = arrayOfNulls(size)
        }
    }
}
