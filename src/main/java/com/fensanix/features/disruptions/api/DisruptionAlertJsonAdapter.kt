/*
 * Converts DisruptionAlert objects to and from JSON objects with eight keys, including the nested
 * "_embedded" and "_links" objects. Reading walks the object once. Each known key is sent by its
 * index in the options table to a field adapter taken from the Moshi instance at construction, and
 * a bit mask records which keys arrived. When every key arrived, the alert is built with its
 * ordinary constructor; otherwise the Kotlin defaults constructor is looked up by reflection,
 * cached and called with the mask. Writing emits all eight keys in a fixed order through the same
 * adapters.
 */
package com.fensanix.features.disruptions.api

import com.fensanix.api.DateRange
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisruptionAlertJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisruptionAlert>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Adding or moving a key means renumbering those branches and
     * their mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "header",
            "description",
            "activePeriods",
            "cause",
            "effect",
            "_embedded",
            "_links",
        )

    /**
     * One string adapter serves all five string fields: id, header, description, cause and effect.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Reads and writes activePeriods as a JSON array held in an ArrayList of DateRange, with each
     * element handled by the DateRange adapter that the Moshi instance supplies.
     */
    private val arrayListOfDateRangeAdapter: JsonAdapter<ArrayList<DateRange>> =
        moshi.adapter(
            Types.newParameterizedType(ArrayList::class.java, DateRange::class.java),
            emptySet(),
            "activePeriods",
        )

    private val disruptionAlertEmbedsAdapter: JsonAdapter<DisruptionAlertEmbeds> =
        moshi.adapter(
            DisruptionAlertEmbeds::class.java,
            emptySet(),
            "embeds",
        )

    private val disruptionAlertLinksAdapter: JsonAdapter<DisruptionAlertLinks> =
        moshi.adapter(
            DisruptionAlertLinks::class.java,
            emptySet(),
            "links",
        )

    /**
     * Caches the defaults constructor, which is looked up on the first read that lacks a key. The
     * field is volatile so that a reference stored by one thread is seen by others; two threads
     * racing on the first lookup would each store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DisruptionAlert>? = null

    /**
     * Returns a fixed label naming this adapter and DisruptionAlert; 37 is only the builder's
     * starting capacity.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("DisruptionAlert").append(')')
        }

    /**
     * Every key that arrives must hold a non-null value, or reading stops with an exception naming
     * both the Kotlin property and the JSON key. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): DisruptionAlert {
        var id: String? = null
        var header: String? = null
        var description: String? = null
        var activePeriods: ArrayList<DateRange>? = null
        var cause: String? = null
        var effect: String? = null
        var embeds: DisruptionAlertEmbeds? = null
        var links: DisruptionAlertLinks? = null
        // Starts with every bit set. Each parameter's bit is cleared once its key is read, from
        // bit 0x1 for id to bit 0x80 for links, so any bit still set later tells the defaults
        // constructor to use that parameter's default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    // Skipping the whole value, including any nested object or array, leaves the
                    // reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id ==
                        null
                    ) {
                        // An explicit JSON null throws here instead of being treated like an
                        // absent key, because the mask bit is only cleared after this check; the
                        // other seven fields are guarded the same way.
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    header = stringAdapter.fromJson(reader)
                    if (header ==
                        null
                    ) {
                        throw Util.unexpectedNull(
                            "header",
                            "header",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description ==
                        null
                    ) {
                        throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    activePeriods = arrayListOfDateRangeAdapter.fromJson(reader)
                    if (activePeriods ==
                        null
                    ) {
                        throw Util.unexpectedNull(
                            "activePeriods",
                            "activePeriods",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    cause = stringAdapter.fromJson(reader)
                    if (cause ==
                        null
                    ) {
                        throw Util.unexpectedNull(
                            "cause",
                            "cause",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    effect = stringAdapter.fromJson(reader)
                    if (effect ==
                        null
                    ) {
                        throw Util.unexpectedNull(
                            "effect",
                            "effect",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    // The JSON key "_embedded" fills the embeds property, so the exception reports
                    // both names.
                    embeds = disruptionAlertEmbedsAdapter.fromJson(reader)
                    if (embeds ==
                        null
                    ) {
                        throw Util.unexpectedNull(
                            "embeds",
                            "_embedded",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    links = disruptionAlertLinksAdapter.fromJson(reader)
                    if (links ==
                        null
                    ) {
                        throw Util.unexpectedNull(
                            "links",
                            "_links",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 is the mask with all eight low bits cleared, meaning every key was read. For
        // example, a response missing only "cause" leaves bit 0x10 set, giving 0xffffff10, and
        // takes the reflective branch below.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DisruptionAlert(
                id!!,
                header!!,
                description!!,
                activePeriods!!,
                cause!!,
                effect!!,
                embeds!!,
                links!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DisruptionAlert> =
                this.constructorRef ?:
                    DisruptionAlert::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ArrayList::class.java,
                        String::class.java,
                        String::class.java,
                        DisruptionAlertEmbeds::class.java,
                        DisruptionAlertLinks::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Fields whose keys were missing are passed as null next to the mask, and the trailing
            // null fills the marker parameter that identifies this constructor's signature.
            return localConstructor.newInstance(
                id,
                header,
                description,
                activePeriods,
                cause,
                effect,
                embeds,
                links,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes the keys in the same order as the options table, using "_embedded" and "_links" for
     * the nested values just as reading expects.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: DisruptionAlert?,
    ) {
        if (value_ ==
            null
        ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("header")
        stringAdapter.toJson(
            writer,
            value_.header,
        )
        writer.name("description")
        stringAdapter.toJson(
            writer,
            value_.description,
        )
        writer.name("activePeriods")
        arrayListOfDateRangeAdapter.toJson(
            writer,
            value_.activePeriods,
        )
        writer.name("cause")
        stringAdapter.toJson(
            writer,
            value_.cause,
        )
        writer.name("effect")
        stringAdapter.toJson(
            writer,
            value_.effect,
        )
        writer.name("_embedded")
        disruptionAlertEmbedsAdapter.toJson(
            writer,
            value_.embeds,
        )
        writer.name("_links")
        disruptionAlertLinksAdapter.toJson(
            writer,
            value_.links,
        )
        writer.endObject()
    }
}
