/*
 * Reward is a content item that Moshi fills from JSON using the keys in its @Json names, and that
 * is also passed through an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel
 * must stay in step: each list is written as its count and then its elements, in the order uuid,
 * titles, bodies, locations, images, websites, business, and it is read back in that same order. A
 * change to one side must be matched on the other, or every later read is misaligned.
 */
package com.fensanix.features.rewards.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.attractions.api.WhatsOnImage
import com.fensanix.features.attractions.api.WhatsOnUri
import com.fensanix.features.common.api.BaseContent
import com.fensanix.features.common.api.StringValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import net.callumtaylor.geojson.Point

/**
 * Every list defaults to empty, so a key missing from the JSON gives an empty list rather than
 * null.
 */
@JsonClass(generateAdapter = true)
class Reward constructor(
    @Json(name = "uuid") override var uuid: ArrayList<StringValue> = arrayListOf(),
    @Json(name = "title") override var titles: ArrayList<StringValue> = arrayListOf(),
    @Json(name = "body") override var bodies: ArrayList<StringValue> = arrayListOf(),
    @Json(name = "field_location") override var locations: ArrayList<Point> = arrayListOf(),
    @Json(name = "field_lead_image") override var images: ArrayList<WhatsOnImage> = arrayListOf(),
    @Json(name = "field_website") override var websites: ArrayList<WhatsOnUri> = arrayListOf(),
    @Json(name = "field_business") var business: ArrayList<StringValue> = arrayListOf()
): BaseContent(uuid, titles, bodies, locations, images, websites) {

    // Taken once from the first body at construction time
    val summary: String = bodies.firstOrNull()?.summary.orEmpty()

    /**
     * The first location, or null when the list is empty.
     */
    val customLocation get() = locations.firstOrNull()

    /**
     * The value of the first business entry, or null when the business list is empty.
     */
    val business_2 get() = business.firstOrNull()?.value

    /**
     * Writes each list as an int count and then its items, so the reader knows how many items to
     * take before moving to the next list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(uuid.size)
        uuid.forEach { it.writeToParcel(this, flags) }
        writeInt(titles.size)
        titles.forEach { it.writeToParcel(this, flags) }
        writeInt(bodies.size)
        bodies.forEach { it.writeToParcel(this, flags) }
        writeInt(locations.size)
        // Points are written with Java serialization, not as Parcelables, so the reader must use
        // readSerializable and a cast.
        locations.forEach { writeSerializable(it) }
        writeInt(images.size)
        images.forEach { it.writeToParcel(this, flags) }
        writeInt(websites.size)
        websites.forEach { it.writeToParcel(this, flags) }
        writeInt(business.size)
        business.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        /**
         * Rebuilds a Reward by reading the counts and items in the same order writeToParcel wrote
         * them.
         */
        @JvmField val CREATOR: Parcelable.Creator<Reward> = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(parcel: Parcel): Reward {
                val uuidSize = parcel.readInt()
                // Each list is sized to the count just read, and repeat then takes exactly that
                // many items; a count of zero gives an empty list.
                val uuid = ArrayList<StringValue>(uuidSize)
                repeat(uuidSize) { uuid.add(parcelableCreator<StringValue>().createFromParcel(parcel)) }
                val titlesSize = parcel.readInt()
                val titles = ArrayList<StringValue>(titlesSize)
                repeat(titlesSize) { titles.add(parcelableCreator<StringValue>().createFromParcel(parcel)) }
                val bodiesSize = parcel.readInt()
                val bodies = ArrayList<StringValue>(bodiesSize)
                repeat(bodiesSize) { bodies.add(parcelableCreator<StringValue>().createFromParcel(parcel)) }
                val locationsSize = parcel.readInt()
                val locations = ArrayList<Point>(locationsSize)
                // If the stream is out of step with the writer, this cast fails with a
                // ClassCastException.
                repeat(locationsSize) { locations.add(parcel.readSerializable() as Point) }
                val imagesSize = parcel.readInt()
                val images = ArrayList<WhatsOnImage>(imagesSize)
                repeat(imagesSize) { images.add(WhatsOnImage.CREATOR.createFromParcel(parcel)) }
                val websitesSize = parcel.readInt()
                val websites = ArrayList<WhatsOnUri>(websitesSize)
                repeat(websitesSize) { websites.add(WhatsOnUri.CREATOR.createFromParcel(parcel)) }
                val businessSize = parcel.readInt()
                val business = ArrayList<StringValue>(businessSize)
                repeat(businessSize) { business.add(parcelableCreator<StringValue>().createFromParcel(parcel)) }
                // Going through the constructor also recomputes summary from the restored bodies.
                return Reward(
                    uuid = uuid,
                    titles = titles,
                    bodies = bodies,
                    locations = locations,
                    images = images,
                    websites = websites,
                    business = business,
                )
            }
            // Returns an array of nulls of the requested length, as Parcelable.Creator requires.
            override fun newArray(size: Int) = arrayOfNulls<Reward>(size)
        }
    }

}
