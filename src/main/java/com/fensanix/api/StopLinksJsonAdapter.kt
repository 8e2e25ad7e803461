/*
 * Converts StopLinks to and from JSON with Moshi, using the same scheme as StopJsonAdapter.
 * fromJson clears one mask bit per recognised key, then builds the object either directly or
 * through the default-argument constructor. toJson writes all five keys in a fixed order, with the
 * lines list under the key transmodel:line.
 */
package com.fensanix.api

import com.fensanix.api.model.Link
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class StopLinksJsonAdapter(moshi: Moshi) : JsonAdapter<StopLinks>() {
    /**
     * The order here sets both the when branch index and the mask bit for each key.
     */
    private val options = JsonReader.Options.of("self", "visits", "vehicles", "shapes", "transmodel:line")
    private val linkAdapter = moshi.adapter<Link>(Link::class.java, emptySet(), "self")
    /**
     * This one nullable adapter serves visits, vehicles and shapes, which may each be null.
     * Neither self nor the lines list may be null.
     */
    private val nullableLinkAdapter = moshi.adapter<Link?>(Link::class.java, emptySet(), "visits")
    /**
     * The parameterized type gives Moshi ArrayList<Line>, so each array element is read as a Line.
     */
    private val arrayListOfLineAdapter = moshi.adapter<ArrayList<Line>>(Types.newParameterizedType(ArrayList::class
        .java, Line::class.java), emptySet(), "lines")
    @Volatile
    private var constructorRef: Constructor<StopLinks>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StopLinks)"

    override fun fromJson(reader: JsonReader): StopLinks {
        reader.beginObject()
        var self: Link? = null
        var visits: Link? = null
        var vehicles: Link? = null
        var shapes: Link? = null
        var lines: ArrayList<Line>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for self throws with the key named. An absent self key
                    // instead falls back to the StopLinks default.
                    self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    visits = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    vehicles = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    shapes = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lines = arrayListOfLineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lines",
                        "transmodel:line", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, so every key was present. If only self
        // and transmodel:line appeared, mask0 is 0xffffffee (bits 1, 2 and 3 still set), and the
        // else branch lets StopLinks supply visits, vehicles and shapes from its defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return StopLinks(
                self = self as Link,
                visits = visits,
                vehicles = vehicles,
                shapes = shapes,
                lines = lines as ArrayList<Line>
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = StopLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java,
                    Link::class.java, Link::class.java, ArrayList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The mask makes each set bit select the declared default for that parameter, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(self, visits, vehicles, shapes, lines, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StopLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.name("visits")
        nullableLinkAdapter.toJson(writer, value_.visits)
        writer.name("vehicles")
        nullableLinkAdapter.toJson(writer, value_.vehicles)
        writer.name("shapes")
        nullableLinkAdapter.toJson(writer, value_.shapes)
        writer.name("transmodel:line")
        arrayListOfLineAdapter.toJson(writer, value_.lines)
        writer.endObject()
    }
}
