/*
 * Defines a ticket barcode that Moshi maps from JSON fields of the same names and that Android can
 * pass through a Parcel, handing the provider name "ticketer" to the UserTicketBarcode superclass.
 * The Parcel constructor reads the fields in exactly the order that writeToParcel writes them, so
 * the two must always change together.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
class TicketerBarcode(

        @Json(name = "userId") var userId: String,
        @Json(name = "ticketId") var ticketId: String,
        @Json(name = "validFrom") var validFrom: DateTime = DateTime.now(),
        @Json(name = "payload") var payload: String,
        @Json(name = "signature") var signature: String,
        @Json(name = "keys") var keys: ArrayList<TicketerBarcodeKey> = arrayListOf()

) : UserTicketBarcode("ticketer"), Parcelable {

    constructor(parcel: Parcel) : this(
            userId = parcel.readString()!!,
            ticketId = parcel.readString()!!,
            validFrom = parcel.readSerializable() as DateTime,
            payload = parcel.readString()!!,
            signature = parcel.readString()!!,
            keys = arrayListOf<TicketerBarcodeKey>().apply {
                // Reads the key count that was written first, then creates one key per iteration.
                // A count of zero gives an empty list.
                repeat(parcel.readInt()) {
                    add(TicketerBarcodeKey.CREATOR.createFromParcel(parcel))
                }
            }
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(ticketId)
        // This works because DateTime is Serializable, and the Parcel constructor casts the value
        // back to DateTime.
        parcel.writeSerializable(validFrom)
        parcel.writeString(payload)
        parcel.writeString(signature)
        parcel.writeInt(keys.size)
        keys.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so that Android finds it as the static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<TicketerBarcode> {
        override fun createFromParcel(parcel: Parcel): TicketerBarcode {
            return TicketerBarcode(parcel)
        }

        override fun newArray(size: Int): Array<TicketerBarcode?> {
            return arrayOfNulls(size)
        }
    }


}
