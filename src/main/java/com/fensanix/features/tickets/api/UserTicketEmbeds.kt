/*
 * Groups a ticket's embedded resources: top-ups, words of the day, passenger classes, activation
 * schedule, coverage and an optional barcode. Empty defaults mean missing JSON keys give empty
 * lists or default objects rather than null. Parceling writes each list as a count followed by its
 * items, then the nested objects, and CREATOR reads them back in the same order.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.coverage.api.Coverage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserTicketEmbeds(
    @Json(name = "topup") var topups: ArrayList<Topup> = ArrayList(),
    @Json(name = "word") var wordsOfTheDay: ArrayList<Word> = ArrayList(),
    @Json(name = "passenger:class") var passengerClasses: ArrayList<PassengerClass> = ArrayList(),
    @Json(name = "activate:schedule") var activateSchedule: UserTicketActivateSchedule = UserTicketActivateSchedule(),
    @Json(name = "coverage") var coverage: Coverage = Coverage(),
    @Json(name = "barcode") var barcode: UserTicketBarcode? = null
) : Parcelable {

    val activateScheduleDescription get() = activateSchedule.description

    /**
     * Throws IndexOutOfBoundsException when the list is empty; only the first top-up is ever
     * exposed.
     */
    val topup get() = topups[0]

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(topups) {
            // The count must come before the items because createFromParcel repeats the item read
            // that many times.
            dest.writeInt(this.count())
            forEach { it.writeToParcel(dest, flags) }
        }
        with(wordsOfTheDay) {
            dest.writeInt(this.count())
            forEach { it.writeToParcel(dest, flags) }
        }
        with(passengerClasses) {
            dest.writeInt(this.count())
            forEach { it.writeToParcel(dest, flags) }
        }
        activateSchedule.writeToParcel(dest, flags)
        coverage.writeToParcel(dest, flags)
        // writeParcelable stores the concrete class name, so whichever barcode subclass is held
        // can be rebuilt; null is written as a marker.
        dest.writeParcelable(barcode, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTicketEmbeds> = object : Parcelable.Creator<UserTicketEmbeds> {
            override fun createFromParcel(source: Parcel): UserTicketEmbeds {
                return UserTicketEmbeds(
                    ArrayList<Topup>().also {
                        repeat(source.readInt()) { _ -> it.add(Topup.CREATOR.createFromParcel(source)) }
                    },
                    ArrayList<Word>().also {
                        repeat(source.readInt()) { _ -> it.add(Word.CREATOR.createFromParcel(source)) }
                    },
                    ArrayList<PassengerClass>().also {
                        repeat(source.readInt()) { _ -> it.add(PassengerClass.CREATOR.createFromParcel(source)) }
                    },
                    UserTicketActivateSchedule.CREATOR.createFromParcel(source),
                    Coverage.CREATOR.createFromParcel(source),
                    source.readParcelable(UserTicketEmbeds::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UserTicketEmbeds?>(size)
        }
    }
}
