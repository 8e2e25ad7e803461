/*
 * Holds one saved payment card as the API describes it, read from JSON by a Moshi-generated
 * adapter and passed between Android components as a Parcelable. It also derives from the stored
 * fields whether the card is expired and what text to show for it. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because a Parcel holds values by
 * position, not by name.
 */
package com.fensanix.features.cards.api

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.features.checkout.api.CardType
import com.fensanix.puffin.util.CardFormatHelper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
open class PaymentMethodCard(
    @Json(name = "id")
    var id: String,
    @Json(name = "token")
    var token: String,
    @Json(name = "brand")
    var brand: CardType = CardType.UNKNOWN,
    @Json(name = "expiryMonth")
    var expiryMonth: Int,
    @Json(name = "expiryYear")
    var expiryYear: Int,
    @Json(name = "last4")
    var last4: String,
    @Json(name = "providerId")
    var paymentProvider: String,
    @Json(name = "_links")
    var links: Links = Links()
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodCard> = Creator()
    }

    val href: String
        get() = links.self.href

    open val isExpired: Boolean
        get() = try {
            // Builds the first day of the month after expiry: month 3 gives the first of month 4.
            // The card counts as expired only once that day is before today, so it stays valid
            // through its whole expiry month.
            LocalDate.now().withYear(expiryYear).withMonthOfYear(expiryMonth)
                .withDayOfMonth(1).plusMonths(1).isBefore(LocalDate.now())
        } catch (e: Exception) {
            // An out-of-range month or year makes Joda throw, and such a card is treated as
            // expired.
            true
        }

    /**
     * The month is zero-padded (3 becomes "03"), and substring(2) drops the first two digits of
     * the year, so 2027 becomes "27".
     */
    open fun getDisplayString(context: Context): CharSequence =
        CardFormatHelper.formatCardDisplay(
            context, String.format(Locale.US, "%02d", expiryMonth),
            expiryYear.toString().substring(2),
            last4,
            isExpired)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(token)
        // The enum is stored by name and restored with valueOf in createFromParcel.
        dest.writeString(brand.name)
        dest.writeInt(expiryMonth)
        dest.writeInt(expiryYear)
        dest.writeString(last4)
        dest.writeString(paymentProvider)
        dest.writeParcelable(links, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<PaymentMethodCard> {
        override fun createFromParcel(source: Parcel): PaymentMethodCard {
            // Reads the values in the same order writeToParcel wrote them; a change to either side
            // must be made to the other.
            return PaymentMethodCard(source.readString()!!, source.readString()!!,
                CardType.valueOf(source.readString()!!),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readParcelable(PaymentMethodCard::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<PaymentMethodCard?> {
            return arrayOfNulls(size)
        }

    }
}
