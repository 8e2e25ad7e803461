/*
 * Converts a Stop to and from JSON with Moshi. fromJson reads the object key by key and hands each
 * value to a per-type adapter, recording in a bit mask which of the ten keys it saw. toJson writes
 * all ten keys back in a fixed order. The options list sets the index order that both the when
 * branches and the mask bits follow, so the three must change together.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

@Suppress("unused")
class StopJsonAdapter(moshi: Moshi) : JsonAdapter<Stop>() {
    /**
     * Index i here selects branch i in fromJson and bit i of mask0. The JSON key _links fills the
     * links parameter, and href fills _href.
     */
    private val options = JsonReader.Options.of("commonName", "localityName", "stopType", "indicator", "bearing",
        "atcoCode", "_links", "location", "href", "_nonce")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "commonName")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "localityName")
    private val bearingAdapter = moshi.adapter<Bearing>(Bearing::class.java, emptySet(), "bearing")
    private val stopLinksAdapter = moshi.adapter<StopLinks>(StopLinks::class.java, emptySet(), "links")
    private val nullablePointAdapter = moshi.adapter<Point?>(Point::class.java, emptySet(), "location")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "_nonce")
    /**
     * Holds Stop's default-argument constructor, which is looked up on first need and then reused.
     * Two threads on a first call may each look it up, and the later write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Stop>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Stop)"

    override fun fromJson(reader: JsonReader): Stop {
        reader.beginObject()
        var commonName: String? = null
        var localityName: String? = null
        var stopType: String? = null
        var indicator: String? = null
        var bearing: Bearing? = null
        var atcoCode: String? = null
        var links: StopLinks? = null
        var location: Point? = null
        var _href: String? = null
        var _nonce: Long? = 0L
        // Starts with every bit set, and each recognised key clears its own bit. After the loop, a
        // set bit among the low ten marks an absent key. A repeated key is read again and the
        // later value wins.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are consumed and ignored, together with values of any
                    // shape.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null field fails with an exception naming both the
                    // property and the JSON key. Nullable fields such as localityName accept null.
                    commonName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commonName",
                        "commonName", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    localityName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    stopType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stopType",
                        "stopType", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    indicator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bearing = bearingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearing", "bearing",
                        reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    atcoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("atcoCode", "atcoCode",
                        reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    links = stopLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links",
                        reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    location = nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    _href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_href", "href", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    _nonce = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_nonce", "_nonce", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, meaning every key was present, so the
        // primary constructor gets every value and no defaults are needed.
        if (mask0 == 0xfffffc00.toInt()) {
            return Stop(
                commonName = commonName as String,
                localityName = localityName,
                stopType = stopType as String,
                indicator = indicator,
                bearing = bearing as Bearing,
                atcoCode = atcoCode as String,
                links = links as StopLinks,
                location = location,
                _href = _href as String,
                _nonce = _nonce as Long
            )
        } else {
            // At least one key was missing. Kotlin's synthetic constructor takes the values plus
            // the mask and uses the declared default for each set bit. For example, JSON with only
            // commonName and atcoCode leaves mask0 at 0xffffffde (bits 0 and 5 cleared), so the
            // other eight fields take Stop's defaults, such as Bearing.NotSet. The trailing null
            // fills the marker parameter.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = Stop::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Bearing::class.java, String::class.java,
                    StopLinks::class.java, Point::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(commonName, localityName, stopType, indicator, bearing, atcoCode, links,
                location, _href, _nonce, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Stop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commonName")
        stringAdapter.toJson(writer, value_.commonName)
        writer.name("localityName")
        nullableStringAdapter.toJson(writer, value_.localityName)
        writer.name("stopType")
        stringAdapter.toJson(writer, value_.stopType)
        writer.name("indicator")
        nullableStringAdapter.toJson(writer, value_.indicator)
        writer.name("bearing")
        bearingAdapter.toJson(writer, value_.bearing)
        writer.name("atcoCode")
        stringAdapter.toJson(writer, value_.atcoCode)
        writer.name("_links")
        stopLinksAdapter.toJson(writer, value_.links)
        writer.name("location")
        nullablePointAdapter.toJson(writer, value_.location)
        writer.name("href")
        // The stored _href is written, not the href getter. When _href is empty, this key carries
        // an empty string and the self link appears only inside _links.
        stringAdapter.toJson(writer, value_._href)
        writer.name("_nonce")
        longAdapter.toJson(writer, value_._nonce)
        writer.endObject()
    }
}
