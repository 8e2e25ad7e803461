/*
 * Models a purchased ticket as parsed from JSON through Moshi and keyed by id in an object store.
 * It also travels between Android components as a Parcelable. Most derived properties forward to
 * the nested links and embeds objects. The status flags compare expiry and activation dates with
 * the clock at each read, so their results change over time. writeToParcel and CREATOR must handle
 * fields in the same order, and links and embeds parcel themselves in between.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.framework.util.parceler.DateTimeParceler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.dizitart.no2.objects.Id
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
open class UserTicket(
        @Id @Json(name = "id") var id: String,
        @Json(name = "expiry") var expiry: DateTime,
        @Json(name = "activationDate") var activationDate: DateTime?,
        @Json(name = "purchaseDate") var purchaseDate: DateTime,
        @Json(name = "purchaseExpiry") var purchaseExpiry: DateTime?,
        @Json(name = "purchasePrice") var purchasePrice: Int,
        @Json(name = "originalQuantity") var originalQuantity: Int,
        @Json(name = "remainingQuantity") var remainingQuantity: Int,
        @Json(name = "passengers") var passengers: String? = null,
        @Json(name = "status") var status:String? = null,
        @Json(name = "_links") var links: UserTicketLinks = UserTicketLinks(),
        @Json(name = "_embedded") var embeds: UserTicketEmbeds = UserTicketEmbeds()
) : Parcelable {

    val topup get() = embeds.topup

    /**
     * Computed on every read against the current time, never stored.
     */
    val isExpired: Boolean get() = expiry.isBeforeNow

    /**
     * Needs both an activation date and an expiry still in the future, so an activated ticket past
     * expiry is not activated.
     */
    val isActivated: Boolean get() = (activationDate != null && expiry.isAfterNow)

    /**
     * Any ticket bought with more than one unit counts, e.g. originalQuantity 10;
     * remainingQuantity plays no part.
     */
    val isCarnet: Boolean get() = originalQuantity > 1

    val activateLink get() = links.activateLink.href

    /**
     * Activation is offered only when the server supplied a non-blank activate href.
     */
    fun canActivate() = activateLink.isNotBlank()

    val convertToVoucherLink get() = links.convertToVoucherLink.href

    val verifiedImageLink get() = links.getVerifiedImageLink()

    val passengerClasses get() = embeds.passengerClasses

    val activateScheduleDescription get() = embeds.activateScheduleDescription

    val coverage get() = embeds.coverage

    val verificationRequirements get() = links.verificationRequirements

    fun hasVerificationRequirements() = links.verificationRequirements.isNotEmpty()

    val wordsOfTheDay get() = embeds.wordsOfTheDay

    /**
     * False only for an ACTIVE ticket with no word of the day covering now; expired and inactive
     * tickets count as available.
     */
    val isAvailable: Boolean get() = statusForTicket != TicketStatus.ACTIVE || currentWord != null

    /**
     * Expiry is tested first, so an expired ticket that has an activation date reports EXPIRED
     * rather than ACTIVE.
     */
    val statusForTicket: TicketStatus get() = if (isExpired) TicketStatus.EXPIRED else if (isActivated) TicketStatus.ACTIVE else TicketStatus.INACTIVE
    
    val currentWord: Word? get() {
        if (wordsOfTheDay.isEmpty()) {
            return null
        }
        val now = DateTime.now()
        // The first word in list order wins when now lies strictly inside its range or equals
        // either bound; otherwise the result is null.
        return wordsOfTheDay.find { (it.start.isBeforeNow && it.end.isAfterNow) || it.start == now || it.end == now }
    }

    val barcode get() = embeds.barcode

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field. Non-null
     * dates go as Serializable, and nullable dates go through DateTimeParceler.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(expiry)
        with(DateTimeParceler) { activationDate.write(dest, flags) }
        dest.writeSerializable(purchaseDate)
        with(DateTimeParceler) { purchaseExpiry.write(dest, flags) }
        dest.writeInt(purchasePrice)
        dest.writeInt(originalQuantity)
        dest.writeInt(remainingQuantity)
        dest.writeString(passengers)
        dest.writeString(status)
        links.writeToParcel(dest, flags)
        embeds.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<UserTicket> = object : Parcelable.Creator<UserTicket> {
            override fun createFromParcel(source: Parcel): UserTicket {
                // readString()!! throws if the parcel carried a null id.
                return UserTicket(
                        source.readString()!!,
                        source.readSerializable() as DateTime,
                        DateTimeParceler.create(source),
                        source.readSerializable() as DateTime,
                        DateTimeParceler.create(source),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        UserTicketLinks.CREATOR.createFromParcel(source),
                        UserTicketEmbeds.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<UserTicket?> {
                return arrayOfNulls(size)
            }
        }
    }
}
