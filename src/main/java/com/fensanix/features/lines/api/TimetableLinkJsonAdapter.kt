/*
 * Converts TimetableLink to and from JSON with Moshi. fromJson walks the object's keys, matches
 * href, direction and date against a prepared options table, and records in a bit mask which keys
 * it saw. When all three are present, it calls the normal constructor. Otherwise it calls a
 * reflected constructor that takes the mask and fills in the class's defaults for the missing
 * values. toJson writes all three keys every time.
 */
package com.fensanix.features.lines.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.LocalDate
import java.lang.reflect.Constructor

class TimetableLinkJsonAdapter(moshi: Moshi) : JsonAdapter<TimetableLink>() {
    /**
     * selectName returns indexes 0, 1 and 2, which follow this order of names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "direction", "date")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "href"
        )
    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter<LocalDate>(LocalDate::class.java, emptySet(), "date")

    /**
     * The constructor is looked up lazily and cached, and the field is volatile so other threads
     * see the stored value. A race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TimetableLink>? = null
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("TimetableLink").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TimetableLink {
        var href: String? = null
        var direction: String? = null
        var date: LocalDate? = null
        // A set bit means the matching parameter was absent and takes its default value
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value fails here instead of taking
                    // its default.
                    href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "href",
                        "href",
                        reader
                    )
                    _mask = _mask and 0x1.inv()
                }
                1 -> {
                    direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "direction",
                        "direction",
                        reader
                    )
                    _mask = _mask and 0x2.inv()
                }
                2 -> {
                    date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date",
                        "date",
                        reader
                    )
                    _mask = _mask and 0x4.inv()
                }
                -1 -> {
                    // selectName returned -1 for an unknown key, so both its name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value is reached only when all three keys were read: clearing bits 1, 2 and 4 from
        // -1 gives 0xfffffff8.
        return if (_mask == 0xfffffff8.toInt()) {
            TimetableLink(
                href = href!!,
                direction = direction!!,
                date = date!!
            )
        } else {
            // For example, a body with only href leaves the mask at 0xfffffffe, so direction and
            // date take their defaults, an empty string and today's date, through the constructor
            // that accepts the mask and a trailing marker.
            val localConstructor: Constructor<TimetableLink> =
                this.constructorRef
                    ?: TimetableLink::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        LocalDate::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                href,
                direction,
                date,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TimetableLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("date")
        localDateAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
