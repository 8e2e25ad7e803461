/*
 * Holds the embedded resources of a topups API response, namely the topup list, operator, coverage
 * and render, filled from JSON by Moshi and passed across Android components as a Parcelable.
 * writeToParcel and createFromParcel share one layout: a count followed by each topup, then the
 * operator, a presence flag plus coverage, then render.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.fensanix.api.model.ApiRender
import com.fensanix.api.model.Operator
import com.fensanix.features.coverage.api.Coverage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopupsApiEmbeds(
    @Json(name = "topup")  var topups: ArrayList<Topup> = ArrayList(),
    @Json(name = "operator") var operator: Operator? = null,
    @Json(name = "coverage") var coverage: Coverage? = null,
    @Json(name = "render") var render: ApiRender? = null
) : Embeds() {
    companion object CREATOR : Parcelable.Creator<TopupsApiEmbeds> {
        override fun createFromParcel(parcel: Parcel): TopupsApiEmbeds {
            return TopupsApiEmbeds(
                // topups
                mutableListOf<Topup>().apply {
                    // The count written first sets how many Topup records are read; the list is
                    // then copied into an ArrayList to match the constructor type.
                    val size = parcel.readInt()
                    for (index in 0 until size) add(Topup.CREATOR.createFromParcel(parcel))
                }.let { ArrayList(it) },
                // operator
                parcel.readParcelable(TopupsApiEmbeds::class.java.classLoader),
                // coverage
                if (parcel.readInt() == 0) null else Coverage.CREATOR.createFromParcel(parcel),
                // render
                parcel.readParcelable(TopupsApiEmbeds::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TopupsApiEmbeds?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(topups.size)
        topups.forEach { topup -> topup.writeToParcel(parcel, flags) }
        // writeParcelable records the object's class, so readParcelable can rebuild it with this
        // class's loader.
        parcel.writeParcelable(this.operator, flags)
        // Coverage is written inline after a 0 or 1 flag instead of through writeParcelable, so
        // createFromParcel reads the flag and calls Coverage.CREATOR itself.
        if (this.coverage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coverage!!.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(this.render, flags)
    }
}
