/*
 * A HAL resource with optional embedded content of type E and a links object, passed to the Hal
 * base class and made parcelable.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SingleHal<E: Embeds> (
    @Json(name = "_embedded") override var embeds: E?     = null,
    @Json(name = "_links")    override var links:  Links? = Links()

) : Hal<E, Links>(embeds, links) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(embeds,         flags)
        out.writeParcelable(links,          flags)
    }

    /**
     * Both fields are read in the order they were written, but the result is typed
     * SingleHal<Embeds> because E is unknown when reading a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SingleHal<out Embeds>> {
        override fun createFromParcel(parcel: Parcel): SingleHal<out Embeds> = SingleHal<Embeds>(
            parcel.readParcelable(SingleHal::class.java.classLoader),
            parcel.readParcelable(SingleHal::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<SingleHal<out Embeds>?> = arrayOfNulls(size)
    }
}
