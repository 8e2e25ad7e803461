/*
 * Converts BaseContent to and from a JSON object with eight keys, each holding a list that a Moshi
 * adapter for its element type handles. Reading walks the keys, fills local variables and clears
 * one bit of a mask per key seen; unknown keys are skipped and null values throw. When every key
 * appeared, the primary constructor is called; otherwise a reflected constructor that takes the
 * mask is looked up once and cached. Writing always emits all eight keys in a fixed order.
 */
package com.fensanix.features.common.api

import com.fensanix.features.attractions.api.WhatsOnImage
import com.fensanix.features.attractions.api.WhatsOnUri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import net.callumtaylor.geojson.Point
import java.lang.reflect.Constructor

/**
 * JsonAdapter for BaseContent
 */
internal class BaseContentJsonAdapter(moshi: Moshi) : JsonAdapter<BaseContent>() {

    /**
     * Positions here are the indexes that selectName returns, so they must stay in step with the
     * branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "titles",
            "bodies", "locations", "images", "websites", "videos", "translations")

    /**
     * One adapter serves uuid, titles and bodies; the trailing name only feeds Moshi's error text.
     */
    private val arrayListOfStringValueAdapter = moshi.adapter<ArrayList<StringValue>>(
            Types.newParameterizedType(ArrayList::class.java, StringValue::class.java),
            setOf<Annotation>(), "uuid")

    private val arrayListOfPointAdapter = moshi.adapter<ArrayList<Point>>(
            Types.newParameterizedType(ArrayList::class.java, Point::class.java), setOf<Annotation>(),
            "locations")

    private val arrayListOfWhatsOnImageAdapter = moshi.adapter<ArrayList<WhatsOnImage>>(
            Types.newParameterizedType(ArrayList::class.java, WhatsOnImage::class.java),
            setOf<Annotation>(), "images")

    /**
     * Reused for videos as well as websites, since both hold WhatsOnUri lists.
     */
    private val arrayListOfWhatsOnUriAdapter = moshi.adapter<ArrayList<WhatsOnUri>>(
            Types.newParameterizedType(ArrayList::class.java, WhatsOnUri::class.java),
            setOf<Annotation>(), "websites")

    private val arrayListOfContentLanguageAdapter = moshi.adapter<ArrayList<ContentLanguage>>(
            Types.newParameterizedType(ArrayList::class.java, ContentLanguage::class.java),
            setOf<Annotation>(), "translations")

    /**
     * Cached across calls; if two threads race, both find the same constructor, so either write is
     * fine.
     */
    @Volatile
    private var constructorRef: Constructor<BaseContent>? = null

    override fun toString(): String {
        return StringBuilder(33)
                .append("GeneratedJsonAdapter(").append("BaseContent").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): BaseContent? {
        reader.beginObject()
        var uuid: ArrayList<StringValue>? = null
        var titles: ArrayList<StringValue>? = null
        var bodies: ArrayList<StringValue>? = null
        var locations: ArrayList<Point>? = null
        var images: ArrayList<WhatsOnImage>? = null
        var websites: ArrayList<WhatsOnUri>? = null
        var videos: ArrayList<WhatsOnUri>? = null
        var translations: ArrayList<ContentLanguage>? = null
        // Starts with all bits set; bit n (n from 0 to 7) is cleared once key n of options has
        // been read.
        var mask0 = -1
        while (reader.hasNext()) {
            // Returns the index of a matching name in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are dropped, so extra server fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws rather than falling back to a default.
                    uuid = arrayListOfStringValueAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    // Clears bit 0; each branch clears the bit matching its option index, for
                    // example "images" (index 4) clears 0x10.
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    titles = arrayListOfStringValueAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("titles", "titles", reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    bodies = arrayListOfStringValueAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bodies", "bodies", reader)
                    mask0 = mask0 and 0x0000004.inv()
                }
                3 -> {
                    locations = arrayListOfPointAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("locations", "locations", reader)
                    mask0 = mask0 and 0x0000008.inv()
                }
                4 -> {
                    images = arrayListOfWhatsOnImageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    websites = arrayListOfWhatsOnUriAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("websites", "websites", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    videos = arrayListOfWhatsOnUriAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("videos", "videos", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    translations = arrayListOfContentLanguageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("translations", "translations", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // All eight properties were present, so the primary constructor can be used directly
        if (mask0 == 0xffffff00.toInt()) {
            return BaseContent(uuid!!, titles!!, bodies!!, locations!!,
                    images!!, websites!!, videos!!, translations!!)
        } else {
            // A missing key leaves its bit set: with only "images" absent, mask0 is 0xffffff10, so
            // this branch runs.
            var constructor: Constructor<BaseContent>? = this.constructorRef
            if (constructor == null) {
                // Kotlin's constructor for default arguments takes the eight lists plus an Int
                // mask and a marker; set bits select BaseContent's defaults.
                constructor = BaseContent::class.java.getDeclaredConstructor(ArrayList::class.java,
                        ArrayList::class.java, ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
                        ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // Absent lists are passed as null, and the mask tells the constructor to replace them;
            // the marker slot takes null.
            return constructor.newInstance(uuid, titles, bodies, locations, images, websites, videos,
                    translations, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BaseContent?) {
        // Nulls are refused here; a nullSafe() wrapper is needed to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its list is empty, matching the keys fromJson reads.
        writer.beginObject()
        writer.name("uuid")
        arrayListOfStringValueAdapter.toJson(writer, value_.uuid)
        writer.name("titles")
        arrayListOfStringValueAdapter.toJson(writer, value_.titles)
        writer.name("bodies")
        arrayListOfStringValueAdapter.toJson(writer, value_.bodies)
        writer.name("locations")
        arrayListOfPointAdapter.toJson(writer, value_.locations)
        writer.name("images")
        arrayListOfWhatsOnImageAdapter.toJson(writer, value_.images)
        writer.name("websites")
        arrayListOfWhatsOnUriAdapter.toJson(writer, value_.websites)
        writer.name("videos")
        // Videos go through the websites adapter, as in fromJson.
        arrayListOfWhatsOnUriAdapter.toJson(writer, value_.videos)
        writer.name("translations")
        arrayListOfContentLanguageAdapter.toJson(writer, value_.translations)
        writer.endObject()
    }
}
