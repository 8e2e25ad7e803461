/*
 * Models an event that arrives as JSON, where each field is a list of small wrapper objects.
 * Getters expose single values by reading the first element of each list. The same data also
 * travels through an Android Parcel. writeToParcel writes every list as a count followed by its
 * elements, and writes the attraction as a 0/1 flag plus its content. CREATOR reads everything
 * back in exactly that order. Six of the lists are also handed to BaseContent at construction.
 */
package com.fensanix.features.attractions.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.common.api.BaseContent
import com.fensanix.features.common.api.BooleanValue
import com.fensanix.features.common.api.ContentLanguage
import com.fensanix.features.common.api.StringValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import net.callumtaylor.geojson.Point
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
class Event constructor(
    @field:Json(name = "uuid")
    override var uuid: ArrayList<StringValue> = arrayListOf(),
    @field:Json(name = "title")
    override var titles: ArrayList<StringValue> = arrayListOf(),
    @field:Json(name = "body")
    override var bodies: ArrayList<StringValue> = arrayListOf(),
    @field:Json(name = "field_location")
    override var locations: ArrayList<Point> = arrayListOf(),
    @field:Json(name = "field_lead_image")
    override var images: ArrayList<WhatsOnImage> = arrayListOf(),
    @field:Json(name = "field_website")
    override var websites: ArrayList<WhatsOnUri> = arrayListOf(),
    @field:Json(name = "field_video_link")
    override var videos: ArrayList<WhatsOnUri> = arrayListOf(),
    @field:Json(name = "translations")
    override var translations: ArrayList<ContentLanguage> = arrayListOf(),
    @field:Json(name = "field_price_from")
    var prices: ArrayList<StringValue> = arrayListOf(),
    @field:Json(name = "field_date_from")
    var datesFrom: ArrayList<WhatsOnLocalDate> = arrayListOf(),
    @field:Json(name = "field_date_to")
    var datesTo: ArrayList<WhatsOnLocalDate> = arrayListOf(),
    @field:Json(name = "field_location_attraction")
    var attractionLinks: ArrayList<WhatsOnUrl> = arrayListOf(),
    @field:Json(name = "attraction")
    var attraction: Attraction? = null,
    @field:Json(name = "field_location_use_custom")
    var locationCustom: ArrayList<BooleanValue> = arrayListOf(),
    @field:Json(name = "field_location_alternate")
    var locationAlternate: ArrayList<StringValue> = arrayListOf()
    ) :
        BaseContent(
        uuid, titles, bodies, locations, images, websites) {

    // Returns the first price string, or null when the list is empty. A price that parses to zero
    // becomes an empty string: "0.00" gives "", while "12.50" stays "12.50". A non-numeric value
    // makes parseFloat throw NumberFormatException.
    val priceFrom: String?
        get() {
            var result = prices.firstOrNull()?.value
            result = if (result != null && java.lang.Float.parseFloat(result) == 0f) ""
            else result
            return result
        }

    // Null when no start date was supplied; dateTo works the same way with datesTo.
    val dateFrom: LocalDate?
        get() = datesFrom.firstOrNull()?.localDate

    val dateTo: LocalDate?
        get() = datesTo.firstOrNull()?.localDate

    // Falls back to an empty string rather than null when no attraction URL was supplied.
    val attractionLink: String
        get() = attractionLinks.firstOrNull()?.uri ?: ""

    // Treated as false when the flag list is empty.
    val isLocationCustom: Boolean
        get() = locationCustom.firstOrNull()?.value ?: false

    val alternateLocationTitle: String
        get() = locationAlternate.firstOrNull()?.value ?: ""

    // Reads the same locations list passed to BaseContent, so it returns the first location
    // whether or not isLocationCustom is true.
    val customLocation: Point?
        get() = locations.firstOrNull()

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
        // mechanism looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            // Rebuilds the fields in the order writeToParcel wrote them, each block reading a
            // count and then that many elements. Changing the field order on one side only shifts
            // every later read, which corrupts the result or throws.
            override fun createFromParcel(parcel: Parcel): Event {
                return Event(
                        uuid = run {
                            val list = ArrayList<StringValue>()
                            // The count is read once, when the range is built, so the loop runs
                            // exactly that many times; a count of 0 gives an empty list.
                            for (i in 0 until parcel.readInt()) {
                                list.add(parcelableCreator<StringValue>().createFromParcel(parcel))
                            }
                            list
                        },
                        titles = run {
                            val list = ArrayList<StringValue>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(parcelableCreator<StringValue>().createFromParcel(parcel))
                            }
                            list
                        },
                        bodies = run {
                            val list = ArrayList<StringValue>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(parcelableCreator<StringValue>().createFromParcel(parcel))
                            }
                            list
                        },
                        locations = run {
                            val list = ArrayList<Point>()
                            for (i in 0 until parcel.readInt()) {
                                // Points were written with writeSerializable, so they are read
                                // back with readSerializable and cast.
                                list.add(parcel.readSerializable() as Point)
                            }
                            list
                        },
                        images = run {
                            val list = ArrayList<WhatsOnImage>()
                            for (i in 0 until parcel.readInt()) {
                                // Nested types are read through their own CREATOR and must consume
                                // exactly the bytes their writeToParcel produced.
                                list.add(WhatsOnImage.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        websites = run {
                            val list = ArrayList<WhatsOnUri>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(WhatsOnUri.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        videos = run {
                            val list = ArrayList<WhatsOnUri>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(WhatsOnUri.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        translations = run {
                            val list = ArrayList<ContentLanguage>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(parcelableCreator<ContentLanguage>().createFromParcel(parcel))
                            }
                            list
                        },
                        prices = run {
                            val list = ArrayList<StringValue>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(parcelableCreator<StringValue>().createFromParcel(parcel))
                            }
                            list
                        },
                        datesFrom = run {
                            val list = ArrayList<WhatsOnLocalDate>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(WhatsOnLocalDate.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        datesTo = run {
                            val list = ArrayList<WhatsOnLocalDate>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(WhatsOnLocalDate.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        attractionLinks = run {
                            val list = ArrayList<WhatsOnUrl>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(WhatsOnUrl.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        attraction = if (parcel.readInt() == 0) null else Attraction.CREATOR.createFromParcel(parcel),
                        locationCustom = run {
                            val list = ArrayList<BooleanValue>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(parcelableCreator<BooleanValue>().createFromParcel(parcel))
                            }
                            list
                        },
                        locationAlternate = run {
                            val list = ArrayList<StringValue>()
                            for (i in 0 until parcel.readInt()) {
                                list.add(parcelableCreator<StringValue>().createFromParcel(parcel))
                            }
                            list
                        }
                        )
            }

            // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
            override fun newArray(i: Int): Array<Event?> {
                return arrayOfNulls(i)
            }
        }
    }

    // The write order here must match the read order in createFromParcel, and flags are passed
    // down to each nested writeToParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(uuid.size)
            uuid.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(titles.size)
            titles.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(bodies.size)
            bodies.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(locations.size)
            // Points are written as Serializable, matching readSerializable on the reading side.
            locations.forEach { dest.writeSerializable(it) }
            dest.writeInt(images.size)
            images.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(websites.size)
            websites.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(videos.size)
            videos.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(translations.size)
            translations.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(prices.size)
            prices.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(datesFrom.size)
            datesFrom.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(datesTo.size)
            datesTo.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(attractionLinks.size)
            attractionLinks.forEach { it.writeToParcel(dest, flags) }
            // Writes 1 followed by the attraction, or 0 alone when it is null, so the reader knows
            // whether an Attraction follows.
            if (attraction == null) dest.writeInt(0) else {
            dest.writeInt(1)
            attraction?.writeToParcel(dest, flags)
        }
            dest.writeInt(locationCustom.size)
            locationCustom.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(locationAlternate.size)
            locationAlternate.forEach { it.writeToParcel(dest, flags) }
    }

}
