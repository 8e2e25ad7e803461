/*
 * Models one attraction. It holds uuid, titles, bodies, locations, images and websites, which it
 * also passes to BaseContent, plus videos, translations, types, accessibility entries and areas,
 * each mapped from a JSON name by Moshi. Every field is an ArrayList, so writeToParcel writes each
 * list as a count followed by its items. createFromParcel reads the eleven count-and-items blocks
 * back in the same order and passes them positionally to the constructor. Adding, removing or
 * reordering a field requires matching changes in the constructor, writeToParcel and
 * createFromParcel.
 */
package com.fensanix.features.attractions.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.features.common.api.BaseContent
import com.fensanix.features.common.api.ContentLanguage
import com.fensanix.features.common.api.StringValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import net.callumtaylor.geojson.Point

//<editor-fold desc="Attraction Model">

@JsonClass(generateAdapter = true)
class Attraction(@Json(name = "uuid") override var uuid: ArrayList<StringValue> = ArrayList(),
                 @Json(name = "title") override var titles: ArrayList<StringValue> = ArrayList(),
                 @Json(name = "body") override var bodies: ArrayList<StringValue> = ArrayList(),
                 @Json(name = "field_location") override var locations: ArrayList<Point> = ArrayList(),
                 @Json(name = "field_lead_image") override var images: ArrayList<WhatsOnImage> = ArrayList(),
                 @Json(name = "field_website") override var websites: ArrayList<WhatsOnUri> = ArrayList(),
                 @Json(name = "field_video_link") override var videos: ArrayList<WhatsOnUri> = ArrayList(),
                 @Json(name = "translations") override var translations: ArrayList<ContentLanguage> = ArrayList(),
                 @Json(name = "field_attraction_type") var types: ArrayList<EmbeddedAttractionType> = ArrayList(),
                 @Json(name = "field_accessibility") var accessibility: ArrayList<AccessibilityField> = ArrayList(),
                 @Json(name = "field_area") var areas: ArrayList<StringValue> = ArrayList())
    : BaseContent(uuid, titles, bodies, locations, images, websites) {
    /**
     * Only the first area is returned; later entries are ignored, and an empty list gives an empty
     * string.
     */
    fun getArea(): String {
        return areas.firstOrNull()?.value ?: ""
    }

    /**
     * Each size is written before its items so the reader knows how many to take; for example, two
     * titles write 2 followed by two StringValue records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uuid.size)
        uuid.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(titles.size)
        titles.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(bodies.size)
        bodies.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        // Points are written with writeSerializable rather than as Parcelables, so the read side
        // must use readSerializable and cast.
        parcel.writeInt(locations.size)
        locations.forEach { item ->
            parcel.writeSerializable(item)
        }
        parcel.writeInt(images.size)
        images.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(websites.size)
        websites.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(videos.size)
        videos.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(translations.size)
        translations.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        // types, accessibility and areas are not passed to BaseContent; they follow translations
        // here and must be read after it.
        parcel.writeInt(types.size)
        types.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        // Each AccessibilityField writes key, label and icon, which AccessibilityField.CREATOR
        // reads back in that order.
        parcel.writeInt(accessibility.size)
        accessibility.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(areas.size)
        areas.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Attraction> {
        /**
         * Kotlin evaluates the arguments left to right, so each block consumes exactly what its
         * matching write produced. A count of zero gives an empty list and reads nothing more for
         * that field.
         */
        override fun createFromParcel(parcel: Parcel): Attraction {
            return Attraction(
                    parcel.readInt().let { size ->
                        ArrayList<StringValue>(size).apply {
                            // The first three blocks fill uuid, titles and bodies, all StringValue
                            // lists; the list is preallocated to the count that was read.
                            repeat(size) {
                                add(parcelableCreator<StringValue>().createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<StringValue>(size).apply {
                            repeat(size) {
                                add(parcelableCreator<StringValue>().createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<StringValue>(size).apply {
                            repeat(size) {
                                add(parcelableCreator<StringValue>().createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<Point>(size).apply {
                            repeat(size) {
                                // Throws ClassCastException if the object at this position is not
                                // a Point, which happens whenever the read and write orders drift
                                // apart.
                                add(parcel.readSerializable() as Point)
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<WhatsOnImage>(size).apply {
                            repeat(size) {
                                add(WhatsOnImage.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<WhatsOnUri>(size).apply {
                            // websites and videos share the item type WhatsOnUri, so swapping
                            // these two blocks here or in writeToParcel would compile but exchange
                            // the two lists.
                            repeat(size) {
                                add(WhatsOnUri.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<WhatsOnUri>(size).apply {
                            repeat(size) {
                                add(WhatsOnUri.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<ContentLanguage>(size).apply {
                            repeat(size) {
                                // The eighth block, translations, closes the fields shared with
                                // BaseContent's position in the write order.
                                add(parcelableCreator<ContentLanguage>().createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<EmbeddedAttractionType>(size).apply {
                            repeat(size) {
                                add(parcelableCreator<EmbeddedAttractionType>().createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<AccessibilityField>(size).apply {
                            repeat(size) {
                                // Uses AccessibilityField's own CREATOR, which reads the three
                                // strings its writeToParcel wrote.
                                add(AccessibilityField.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<StringValue>(size).apply {
                            repeat(size) {
                                // The final block fills areas, the list getArea reads from.
                                add(parcelableCreator<StringValue>().createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        /**
         * Gives Parcel a typed array whose entries all start as null.
         */
        override fun newArray(size: Int): Array<Attraction?> {
            return arrayOfNulls(size)
        }
    }
}
//</editor-fold>
