/*
 * A topup as Moshi reads it from JSON, with its links and embeds. It also writes itself to a
 * Parcel by hand and reads itself back. writeToParcel and Creator.createFromParcel must handle the
 * fields in exactly the same order and with matching read and write calls, since a Parcel has no
 * field names. The nested links and embeds are written inline by their own writeToParcel and read
 * back through their CREATORs. Adding a field means adding it at the same place in both methods.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
class Topup(
    @Json(name = "id") var id: String,
    @Json(name = "title") var title: String,
    @Json(name = "description") var description: String?,
    @Json(name = "price") var price: Int = 0,
    @Json(name = "type") var type: String = "",
    @Json(name = "coverage") var coverage: String = "",
    @Json(name = "quantity") var quantity: Int = 1,
    @Json(name = "unit") var unit: String = "",
    @Json(name = "value") var value: Int = 0,
    @Json(name = "start_date") var startDate: DateTime? = null,
    @Json(name = "end_date") var endDate: DateTime? = null,
    @Json(name = "activationExpiry") var activationExpiry: String? = null,
    @Json(name = "entitlement") var entitlement: String? = null,
    @Json(name = "voucherPurchasePrevented") var voucherPurchasePrevented: Boolean? = null,
    @Json(name = "_links") var links: TopupLinks = TopupLinks(),
    @Json(name = "_embedded") var embeds: TopupEmbeds = TopupEmbeds()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order here is the wire format and must mirror createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(description)
            writeInt(price)
            writeString(type)
            writeString(coverage)
            writeInt(quantity)
            writeString(unit)
            writeInt(value)
            // Joda DateTime is Serializable, so null and set dates both round-trip.
            writeSerializable(startDate)
            writeSerializable(endDate)
            writeString(activationExpiry)
            writeString(entitlement)
            // writeValue can hold null, unlike writeInt, so the nullable Boolean survives.
            writeValue(voucherPurchasePrevented)
            // Links and embeds go straight into this parcel, not as wrapped Parcelables.
            links.writeToParcel(this, flags)
            embeds.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<Topup> {
        /**
         * The !! reads match fields that are never null when written. A parcel from another writer
         * that puts null there throws here.
         */
        override fun createFromParcel(parcel: Parcel) = Topup(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            description = parcel.readString(),
            price = parcel.readInt(),
            type = parcel.readString()!!,
            coverage = parcel.readString()!!,
            quantity = parcel.readInt(),
            unit = parcel.readString()!!,
            value = parcel.readInt(),
            startDate = parcel.readSerializable() as DateTime?,
            endDate = parcel.readSerializable() as DateTime?,
            activationExpiry = parcel.readString(),
            entitlement = parcel.readString(),
            voucherPurchasePrevented = parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            links = TopupLinks.CREATOR.createFromParcel(parcel),
            embeds = TopupEmbeds.CREATOR.createFromParcel(parcel)
        )

        /**
         * Android uses this to size arrays of parcelled topups.
         */
        override fun newArray(size: Int) = arrayOfNulls<Topup>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topup> = Creator()
    }
}
