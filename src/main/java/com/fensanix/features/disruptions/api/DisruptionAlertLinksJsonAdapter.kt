/*
 * Converts DisruptionAlertLinks to and from a JSON object whose only known key is "info". Reading
 * skips all other keys and uses a one-bit mask to record whether "info" appeared. When the key is
 * present, even with a null value, the plain constructor is used. When it is absent, the cached
 * reflective defaults constructor is used, so info takes its declared default of null.
 */
package com.fensanix.features.disruptions.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisruptionAlertLinksJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisruptionAlertLinks>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "info",
        )

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(
            Link::class.java,
            emptySet(),
            "info",
        )

    @Volatile
    private var constructorRef: Constructor<DisruptionAlertLinks>? = null

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("DisruptionAlertLinks").append(')')
        }

    override fun fromJson(reader: JsonReader): DisruptionAlertLinks {
        var info: Link? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Unlike the other adapters, this one accepts a null value, because info is
                    // nullable; the bit is still cleared, so an explicit null counts as present.
                    info = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means only bit 0 was cleared, that is, "info" was read. An empty body {}
        // leaves the mask at -1 and takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DisruptionAlertLinks(
                info,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DisruptionAlertLinks> =
                this.constructorRef ?:
                    DisruptionAlertLinks::class.java.getDeclaredConstructor(
                        Link::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // A mask of -1 tells the defaults constructor to ignore the info passed in and use the
            // declared default, and the final null fills the marker parameter.
            localConstructor.newInstance(
                info,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DisruptionAlertLinks?,
    ) {
        if (value_ ==
            null
        ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        nullableLinkAdapter.toJson(
            writer,
            value_.info,
        )
        writer.endObject()
    }
}
