/*
 * Holds the shared fields of a content item as lists, filled from JSON by a Moshi-generated
 * adapter and passed between Android components as a Parcelable. The convenience getters read only
 * the first element of each list and fall back to an empty string, or null for location, when the
 * list is empty. writeToParcel and CREATOR.createFromParcel form a pair: each list is written as
 * its size followed by its elements in a fixed order and read back in exactly that order. A change
 * to either side must therefore be mirrored in the other.
 */
package com.fensanix.features.common.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.attractions.api.WhatsOnImage
import com.fensanix.features.attractions.api.WhatsOnUri
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
open class BaseContent(
    open var uuid: ArrayList<StringValue> = arrayListOf(),
    open var titles: ArrayList<StringValue> = arrayListOf(),
    open var bodies: ArrayList<StringValue> = arrayListOf(),
    open var locations: ArrayList<Point> = arrayListOf(),
    open var images: ArrayList<WhatsOnImage> = arrayListOf(),
    open var websites: ArrayList<WhatsOnUri> = arrayListOf(),
    open var videos: ArrayList<WhatsOnUri> = arrayListOf(),
    open var translations: ArrayList<ContentLanguage> = arrayListOf()
) : Parcelable {

    /**
     * An empty uuid list gives an empty string rather than null.
     */
    val id: String
        get() {
            return uuid.firstOrNull()?.value ?: ""
        }

    val title: String
        get() {
            return titles.firstOrNull()?.value ?: ""
        }

    val body: String
        get() {
            // Uses the processed form of the first body, not its raw value.
            return bodies.firstOrNull()?.processed ?: ""
        }

    /**
     * Null rather than a default point when there are no locations.
     */
    val location: Point?
        get() {
            return locations.firstOrNull()
        }

    val imageUrl: String
        get() {
            return images.firstOrNull()?.url ?: ""
        }

    val imageContentDescription: String
        get() {
            return images.firstOrNull()?.contentDescription ?: ""
        }

    val websiteUri: String
        get() {
            return websites.firstOrNull()?.uri ?: ""
        }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every list is written as a count followed by that many records. Two titles, for example,
     * write 2 and then two StringValue records. A reader that skipped or reordered any count would
     * misread every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(uuid.size)
        uuid.forEach { it.writeToParcel(out, flags) }
        out.writeInt(titles.size)
        titles.forEach { it.writeToParcel(out, flags) }
        out.writeInt(bodies.size)
        bodies.forEach { it.writeToParcel(out, flags) }
        out.writeInt(locations.size)
        // Point is written with writeSerializable rather than as a Parcelable, so createFromParcel
        // must read it with readSerializable and cast it back.
        locations.forEach { out.writeSerializable(it) }
        out.writeInt(images.size)
        images.forEach { it.writeToParcel(out, flags) }
        out.writeInt(websites.size)
        websites.forEach { it.writeToParcel(out, flags) }
        out.writeInt(videos.size)
        videos.forEach { it.writeToParcel(out, flags) }
        out.writeInt(translations.size)
        translations.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<BaseContent> {
        /**
         * Reads the fields in the same order as writeToParcel. Each count sizes the ArrayList up
         * front, and repeat(count) reads that many records, so a count of 0 yields an empty list.
         */
        override fun createFromParcel(parcel: Parcel): BaseContent {
            val uuid = parcel.readInt().let { count ->
                ArrayList<StringValue>(count).apply {
                    // parcelableCreator obtains the StringValue creator from kotlinx.parcelize,
                    // while images, websites and videos use their types' own CREATOR objects
                    // directly.
                    repeat(count) { add(parcelableCreator<StringValue>().createFromParcel(parcel)) }
                }
            }

            val titles = parcel.readInt().let { count ->
                ArrayList<StringValue>(count).apply {
                    repeat(count) { add(parcelableCreator<StringValue>().createFromParcel(parcel)) }
                }
            }

            val bodies = parcel.readInt().let { count ->
                ArrayList<StringValue>(count).apply {
                    repeat(count) { add(parcelableCreator<StringValue>().createFromParcel(parcel)) }
                }
            }

            val locations = parcel.readInt().let { count ->
                ArrayList<Point>(count).apply {
                    repeat(count) { add(parcel.readSerializable() as Point) }
                }
            }

            val images = parcel.readInt().let { count ->
                ArrayList<WhatsOnImage>(count).apply {
                    repeat(count) { add(WhatsOnImage.CREATOR.createFromParcel(parcel)) }
                }
            }

            val websites = parcel.readInt().let { count ->
                ArrayList<WhatsOnUri>(count).apply {
                    repeat(count) { add(WhatsOnUri.CREATOR.createFromParcel(parcel)) }
                }
            }

            val videos = parcel.readInt().let { count ->
                ArrayList<WhatsOnUri>(count).apply {
                    repeat(count) { add(WhatsOnUri.CREATOR.createFromParcel(parcel)) }
                }
            }

            val translations = parcel.readInt().let { count ->
                ArrayList<ContentLanguage>(count).apply {
                    repeat(count) { add(parcelableCreator<ContentLanguage>().createFromParcel(parcel)) }
                }
            }

            // This creator always builds a plain BaseContent from the eight lists it has read.
            return BaseContent(
                uuid,
                titles,
                bodies,
                locations,
                images,
                websites,
                videos,
                translations
            )
        }

        /**
         * Needed by Parcelable.Creator for typed arrays. Every entry starts as null.
         */
        override fun newArray(size: Int): Array<BaseContent?> {
            return arrayOfNulls(size)
        }
    }
}
