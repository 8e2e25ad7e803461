/*
 * Carries a dated link that Moshi maps from the JSON keys href, title, description and date, and
 * that Android can pass through a Parcel. writeToParcel writes the three strings and then the date
 * through LocalDateParceler. Creator reads the values back in that same order, so the write and
 * read sides must change together.
 */
package com.fensanix.features.lines.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.fensanix.framework.util.parceler.LocalDateParceler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
class LinesDateLink(
    @Json(
        name = "href"
    )
    override var href: String,
    @Json(
        name = "title"
    )
    override var title: String? = "",
    @Json(
        name = "description"
    )
    override var description: String? = "",
    @Json(
        name = "date"
    )
    var date: LocalDate?
) : Link(href, title, description), Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinesDateLink> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.href)
        parcel.writeString(this.title)
        parcel.writeString(this.description)
        // This write must stay last, because createFromParcel reads the date only after the three
        // strings.
        return with(LocalDateParceler) { date.write(parcel, flags) }
    }

    class Creator : Parcelable.Creator<LinesDateLink> {

        override fun createFromParcel(parcel: Parcel): LinesDateLink {
            return LinesDateLink(
                href = parcel.readString()!!,
                title = parcel.readString(),
                description = parcel.readString(),
                date = LocalDateParceler.create(parcel)
            )
        }

        override fun newArray(size: Int): Array<LinesDateLink?> {
            return arrayOfNulls(size)
        }

    }


}
