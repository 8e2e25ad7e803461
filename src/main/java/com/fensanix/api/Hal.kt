/*
 * Wraps optional embedded content and links under the JSON keys _embedded and _links. Extension
 * functions build a wrapper from an Embeds, a Links or a pair of both. In a Parcel both values are
 * written as parcelables. They are read back with Hal's class loader into a Hal<Embeds, Links>.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Hal<out E : Embeds?, out L : Links?>(
    @Json(name = "_embedded") open var embeds: @UnsafeVariance E? = null,
    @Json(name = "_links") open var links: @UnsafeVariance L? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeParcelable accepts null, and the matching readParcelable returns null, so a missing
     * embeds or links survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(embeds, flags)
            dest.writeParcelable(links, flags)
        }

    companion object CREATOR : Parcelable.Creator<Hal<*, *>> {
        override fun createFromParcel(parcel: Parcel): Hal<*, *> {
            return Hal<Embeds, Links>(
                parcel.readParcelable(Hal::class.java.classLoader),
                parcel.readParcelable(Hal::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<Hal<*, *>?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Sets only embeds on a new SingleHal; links keeps whatever SingleHal's constructor gives it.
 */
fun <T: Embeds> T.asHal() = SingleHal<T>().also { hal ->
  hal.embeds = this
}

fun <T: Links> T.asHal() = LinkedHal<T>().also { hal ->
  hal.links = this
}

/**
 * Builds a Hal directly from the pair, with first as embeds and second as links.
 */
fun <E: Embeds, T: Links> Pair<E, T>.asHal() = Hal(
        embeds = first,
        links = second
)
