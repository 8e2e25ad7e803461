/*
 * Converts between JSON objects and Line using Moshi for ten keys, of which only title, detail and
 * operator may be null. fromJson reads keys in any order, throws on an explicit null for any
 * non-null field, and skips unknown keys. It records each key seen by clearing its bit in mask0.
 * When all ten keys appeared, the primary constructor is called; otherwise a cached reflective
 * default-argument constructor fills in defaults for the absent ones. toJson writes all ten keys
 * in a fixed order.
 */
package com.fensanix.features.lines.api

import com.fensanix.api.model.Colours
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Line>() {
    /**
     * Indices returned by selectName follow this order and drive the when branches below; several
     * keys fill differently named properties: title to _title, _embedded to embeds, _links to
     * links, href to _href and operator to _operator.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title",
        "description", "detail", "colors", "_embedded", "_links", "href", "operator")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_title")

    private val coloursAdapter: JsonAdapter<Colours> = moshi.adapter(Colours::class.java,
        emptySet(), "colors")

    private val lineEmbedsAdapter: JsonAdapter<LineEmbeds> =
        moshi.adapter(LineEmbeds::class.java, emptySet(), "embeds")

    private val lineLinksAdapter: JsonAdapter<LineLinks> =
        moshi.adapter(LineLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<Line>? = null

    /**
     * The capacity 26 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Line").append(')') }

    override fun fromJson(reader: JsonReader): Line {
        var id: String? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var detail: String? = null
        var colours: Colours? = null
        var embeds: LineEmbeds? = null
        var links: LineLinks? = null
        var href: String? = null
        var operator: String? = null
        // Bit n is cleared when the key at options index n is read, from id at bit 0 through
        // operator at bit 9. A missing key does not throw here; its bit stays set and asks the
        // constructor for that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null field fails at once, before its mask
                    // bit is cleared.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    colours = coloursAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("colors", "colors", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    embeds = lineEmbedsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("embeds", "_embedded", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    links = lineLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "links", "_links", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // Util.unexpectedNull takes the property name first and the JSON key second,
                    // so the error cites both "_href" and "href".
                    href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_href",
                        "href", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    operator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has the low ten bits cleared, so every key was present; the !! below cannot
        // fail, because each non-null field's bit is cleared only after a non-null read.
        if (mask0 == 0xfffffc00.toInt()) {
            return Line(
                id = id!!,
                name = name!!,
                description = description!!,
                colors = colours!!,
                embeds = embeds!!,
                links = links!!,
                _title = title,
                detail = detail,
                _href = href!!,
                _operator = operator,
            )
        } else {
            // The parameter types follow Line's declared constructor order (id, name, title,
            // description, detail, colours, embeds, links, href, operator), then the mask int and
            // the marker. The newInstance arguments below must keep that same order, unlike the
            // named arguments above.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef ?:
                    (Line::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Colours::class.java, LineEmbeds::class.java,
                        LineLinks::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            // Example: JSON lacking only "detail" gives mask0 = 0xfffffc10, because bit 4 (0x10)
            // stays set, so detail takes its default while the other nine values pass through.
            return localConstructorRef.newInstance(id, name, title, description, detail,
                colours, embeds, links, href, operator, mask0, null)
        }
    }

    /**
     * Null title, detail or operator values go through nullableStringAdapter, and whether they
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Line?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_._title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("colors")
        coloursAdapter.toJson(writer, value_.colors)
        writer.name("_embedded")
        lineEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        lineLinksAdapter.toJson(writer, value_.links)
        writer.name("href")
        stringAdapter.toJson(writer, value_._href)
        writer.name("operator")
        nullableStringAdapter.toJson(writer, value_._operator)
        writer.endObject()
    }
}
