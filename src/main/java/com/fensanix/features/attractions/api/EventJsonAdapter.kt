/*
 * Converts Event objects to and from a JSON object whose keys are listed in options, handing each
 * value to a child Moshi adapter that is built once in the constructor. fromJson reads keys in any
 * order, skips unknown ones, and clears one bit of mask0 for each recognised key. If all fifteen
 * keys arrived, it calls the Event constructor directly. Otherwise it passes the mask to Kotlin's
 * synthetic defaults constructor, which is found by reflection once and cached in constructorRef.
 * toJson always writes all fifteen keys in the same order as options.
 */
package com.fensanix.features.attractions.api

import android.os.Parcelable
import com.fensanix.features.common.api.BooleanValue
import com.fensanix.features.common.api.ContentLanguage
import com.fensanix.features.common.api.StringValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

/**
 * The Moshi instance is used only to resolve child adapters at construction, so a missing adapter
 * for any element type fails when this adapter is created, not later while parsing.
 */
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    override fun toString(): String = "GeneratedJsonAdapter(Event)"

    /**
     * The position of each name is the index that selectName returns, and index i pairs with
     * branch i of the when and with mask bit 1 shl i, so reordering names without moving branches
     * and bits would misroute values. JSON names differ from property names: "title" fills titles,
     * "field_price_from" fills prices, "field_location_attraction" fills attractionLinks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "title", "body",
        "field_location", "field_lead_image", "field_website", "field_video_link", "translations",
        "field_price_from", "field_date_from", "field_date_to", "field_location_attraction",
        "attraction", "field_location_use_custom", "field_location_alternate")

    /**
     * One adapter serves five keys: uuid, title, body, field_price_from and
     * field_location_alternate all decode as lists of StringValue.
     */
    private val arrayListOfStringValueAdapter: JsonAdapter<ArrayList<StringValue>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, StringValue::class.java),
            emptySet(), "uuid")

    private val arrayListOfPointAdapter: JsonAdapter<ArrayList<Point>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Point::class.java),
            emptySet(), "locations")

    private val arrayListOfWhatsOnImageAdapter: JsonAdapter<ArrayList<WhatsOnImage>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, WhatsOnImage::class.java),
            emptySet(), "images")

    /**
     * Shared by field_website and field_video_link, which both decode as lists of WhatsOnUri.
     */
    private val arrayListOfWhatsOnUriAdapter: JsonAdapter<ArrayList<WhatsOnUri>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, WhatsOnUri::class.java),
            emptySet(), "websites")

    private val arrayListOfContentLanguageAdapter: JsonAdapter<ArrayList<ContentLanguage>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, ContentLanguage::class.java),
            emptySet(), "translations")

    /**
     * Shared by field_date_from and field_date_to.
     */
    private val arrayListOfWhatsOnLocalDateAdapter: JsonAdapter<ArrayList<WhatsOnLocalDate>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, WhatsOnLocalDate::class.java),
            emptySet(), "datesFrom")

    private val arrayListOfWhatsOnUrlAdapter: JsonAdapter<ArrayList<WhatsOnUrl>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, WhatsOnUrl::class.java),
            emptySet(), "attractionLinks")

    /**
     * This is the only child adapter whose null result is accepted; fromJson stores it without a
     * null check.
     */
    private val nullableAttractionAdapter: JsonAdapter<Attraction> =
        moshi.adapter(Attraction::class.java, emptySet(), "attraction")

    private val arrayListOfBooleanValueAdapter: JsonAdapter<ArrayList<BooleanValue>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, BooleanValue::class.java),
            emptySet(), "locationCustom")

    @Volatile
    private var constructorRef: Constructor<Event>? = null

    override fun fromJson(reader: JsonReader): Event {

        reader.beginObject()
        // All 32 bits start set, and each recognised key clears bit 1 shl index. A bit still set
        // tells the defaults constructor to use that parameter's default. For example, an object
        // with every key except body leaves 0x4 set, so mask0 ends as -32768 or 0x4 = -32764.
        var mask0 = -1
        // Every local starts null, so a key that never appears stays null and its value is
        // supplied by the defaults constructor.
        var uuid: ArrayList<StringValue>? = null
        var titles: ArrayList<StringValue>? = null
        var bodies: ArrayList<StringValue>? = null
        var locations: ArrayList<Point>? = null
        var images: ArrayList<WhatsOnImage>? = null
        var websites: ArrayList<WhatsOnUri>? = null
        var videos: ArrayList<WhatsOnUri>? = null
        var translations: ArrayList<ContentLanguage>? = null
        var prices: ArrayList<StringValue>? = null
        var datesFrom: ArrayList<WhatsOnLocalDate>? = null
        var datesTo: ArrayList<WhatsOnLocalDate>? = null
        var attractionLinks: ArrayList<WhatsOnUrl>? = null
        var attraction: Attraction? = null
        var locationCustom: ArrayList<BooleanValue>? = null
        var locationAlternate: ArrayList<StringValue>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and the value of an unknown key are both consumed, so the reader is
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws through Util.unexpectedNull, naming both the
                    // property and the JSON key, instead of storing null; every list key behaves
                    // this way, and only attraction is exempt.
                    uuid = arrayListOfStringValueAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("uuid", "uuid", reader)
                    // A repeated key overwrites the earlier value and clears the same bit again,
                    // so the last occurrence wins.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    titles = arrayListOfStringValueAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("titles", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bodies = arrayListOfStringValueAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("bodies", "body", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    locations = arrayListOfPointAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("locations", "field_location", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    images = arrayListOfWhatsOnImageAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("images", "field_lead_image", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    websites = arrayListOfWhatsOnUriAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("websites", "field_website", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    videos = arrayListOfWhatsOnUriAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("videos", "field_video_link", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    translations = arrayListOfContentLanguageAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("translations", "translations", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    prices = arrayListOfStringValueAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("prices", "field_price_from", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    datesFrom = arrayListOfWhatsOnLocalDateAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("datesFrom", "field_date_from", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    datesTo = arrayListOfWhatsOnLocalDateAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("datesTo", "field_date_to", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    attractionLinks = arrayListOfWhatsOnUrlAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("attractionLinks", "field_location_attraction", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    // Unlike every other branch, a JSON null is kept, and the bit is still
                    // cleared, so an explicit null yields null rather than the constructor's
                    // default for attraction.
                    attraction = nullableAttractionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    locationCustom = arrayListOfBooleanValueAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("locationCustom", "field_location_use_custom", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    locationAlternate = arrayListOfStringValueAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("locationAlternate", "field_location_alternate", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }
        // endObject consumes the closing brace before the Event is built, leaving the reader after
        // this object for whatever encloses it.
        reader.endObject()
        // Every field was present: call the primary constructor directly
        if (mask0 == -32768) {
            @Suppress("UNUSED_VARIABLE")
            val CREATOR: Parcelable.Creator<Event> = Event.CREATOR
            // Each list local is non-null here, because its bit is cleared only after a non-null
            // assignment, and -32768 means all fifteen bits were cleared; attraction alone may
            // still be null.
            return Event(
                uuid!!,
                titles!!,
                bodies!!,
                locations!!,
                images!!,
                websites!!,
                videos!!,
                translations!!,
                prices!!,
                datesFrom!!,
                datesTo!!,
                attractionLinks!!,
                attraction,
                locationCustom!!,
                locationAlternate!!
            )
        } else {
            // Some fields missing: let the synthetic defaults constructor fill them from the mask
            val localConstructor: Constructor<Event> = this.constructorRef ?:
            Event::class.java.getDeclaredConstructor(ArrayList::class.java, ArrayList::class.java,
                ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
                ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
                ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
                ArrayList::class.java, Attraction::class.java, ArrayList::class.java,
                ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0, then null in the
            // DefaultConstructorMarker slot. Nulls passed for missing fields are replaced by
            // defaults because their mask bits are set. Reflection wraps any exception thrown by
            // the constructor in InvocationTargetException.
            return localConstructor.newInstance(
                uuid,
                titles,
                bodies,
                locations,
                images,
                websites,
                videos,
                translations,
                prices,
                datesFrom,
                datesTo,
                attractionLinks,
                attraction,
                locationCustom,
                locationAlternate,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in the same order as options, and all fifteen are always emitted, so an
     * object written here and read back clears every bit and takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        arrayListOfStringValueAdapter.toJson(writer, value_.uuid)
        writer.name("title")
        arrayListOfStringValueAdapter.toJson(writer, value_.titles)
        writer.name("body")
        arrayListOfStringValueAdapter.toJson(writer, value_.bodies)
        writer.name("field_location")
        arrayListOfPointAdapter.toJson(writer, value_.locations)
        writer.name("field_lead_image")
        arrayListOfWhatsOnImageAdapter.toJson(writer, value_.images)
        writer.name("field_website")
        arrayListOfWhatsOnUriAdapter.toJson(writer, value_.websites)
        writer.name("field_video_link")
        arrayListOfWhatsOnUriAdapter.toJson(writer, value_.videos)
        writer.name("translations")
        arrayListOfContentLanguageAdapter.toJson(writer, value_.translations)
        writer.name("field_price_from")
        arrayListOfStringValueAdapter.toJson(writer, value_.prices)
        writer.name("field_date_from")
        arrayListOfWhatsOnLocalDateAdapter.toJson(writer, value_.datesFrom)
        writer.name("field_date_to")
        arrayListOfWhatsOnLocalDateAdapter.toJson(writer, value_.datesTo)
        writer.name("field_location_attraction")
        arrayListOfWhatsOnUrlAdapter.toJson(writer, value_.attractionLinks)
        writer.name("attraction")
        // attraction may be null at this point; how a null is written is left to
        // nullableAttractionAdapter.
        nullableAttractionAdapter.toJson(writer, value_.attraction)
        writer.name("field_location_use_custom")
        arrayListOfBooleanValueAdapter.toJson(writer, value_.locationCustom)
        writer.name("field_location_alternate")
        arrayListOfStringValueAdapter.toJson(writer, value_.locationAlternate)
        writer.endObject()
    }
}
