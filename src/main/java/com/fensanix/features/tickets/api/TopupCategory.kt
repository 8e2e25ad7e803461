/*
 * Holds one top-up category: its link, title, optional text fields, colours, location and links,
 * which can carry a logo. It is read from JSON through a generated Moshi adapter and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order. jsonMap builds a key/value map by reflection, using
 * the JSON key names.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Colours
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor
import net.callumtaylor.geojson.GeoJsonObject

@JsonClass(generateAdapter = true)
class TopupCategory(
        @Json(name = "href") var href: String,
            @Json(name = "title") var title: String,
            @Json(name = "description") var description: String = "",
            @Json(name = "type") var type: String = "",
            @Json(name = "colors") var colors: Colours = Colours(),
            @Json(name = "location") var location: GeoJsonObject? = null,
            @Json(name = "_links") var links: TopupCategoryLinks = TopupCategoryLinks()
) : Parcelable {

    /**
     * Null when the links object has no logo.
     */
    fun getLogo(): String? {
        return links.logo?.href
    }

    /**
     * Returns a map representation of this topup category object.
     *
     * This uses the reflection API to produce map entries from
     * the declared model properties and their values.
     */
    fun jsonMap(): HashMap<String, Any?> {
        val json = hashMapOf<String, Any?>()
        // @Json written without a use-site target on a constructor property is attached to the
        // constructor parameter, so the annotation is usually found through these parameters. For
        // example, the property links maps to "_links".
        val parameters = javaClass.kotlin.primaryConstructor?.parameters
        javaClass.kotlin
                .declaredMemberProperties
                .forEach {
                    // Properties without a @Json annotation, on the property or its constructor
                    // parameter, fall back to their Kotlin name.
                    val jsonAnnotation = (it.annotations.firstOrNull { a -> a is Json }
                            ?: parameters?.firstOrNull { p -> p.name == it.name }
                                    ?.annotations?.firstOrNull { a -> a is Json }) as Json?
                    val jsonProperty = jsonAnnotation?.name ?: it.name
                    // Values are stored as the property objects themselves, such as a Colours
                    // instance, not converted to JSON.
                    json[jsonProperty] = it.get(this)
                }
        return json
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is href, title, description, type, colors, location, links; createFromParcel
     * reads in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(href)
            writeString(title)
            writeString(description)
            writeString(type)
            writeParcelable(colors, flags)
            writeSerializable(location)
            // Links are written inline without a class header, so they are read back by calling
            // TopupCategoryLinks.CREATOR directly.
            links.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<TopupCategory> {
        /**
         * The !! reads rely on writeToParcel having written non-null strings and colours, which
         * the non-null property types ensure.
         */
        override fun createFromParcel(parcel: Parcel) = TopupCategory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Colours>(TopupCategory::class.java.classLoader)!!,
                parcel.readSerializable() as GeoJsonObject?,
                TopupCategoryLinks.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TopupCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupCategory> = Creator()
    }
}
