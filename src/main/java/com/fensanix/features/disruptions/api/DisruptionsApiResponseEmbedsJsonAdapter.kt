/*
 * Converts DisruptionsApiResponseEmbeds to and from a JSON object whose "alert" key holds an array
 * of disruption alerts, stored in the alerts property. Each element is read by the list adapter
 * from Moshi, so an exception from any single alert ends the whole read. If the "alert" key is
 * absent, construction goes through the cached reflective defaults constructor; if its value is
 * null, reading throws.
 */
package com.fensanix.features.disruptions.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisruptionsApiResponseEmbedsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisruptionsApiResponseEmbeds>() {
    /**
     * The JSON key is the singular "alert" while the property is alerts, so renaming either one
     * means keeping this table, the exception below and toJson in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "alert",
        )

    private val arrayListOfDisruptionAlertAdapter: JsonAdapter<ArrayList<DisruptionAlert>> =
        moshi.adapter(
            Types.newParameterizedType(ArrayList::class.java, DisruptionAlert::class.java),
            emptySet(),
            "alerts",
        )

    @Volatile
    private var constructorRef: Constructor<DisruptionsApiResponseEmbeds>? = null

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("DisruptionsApiResponseEmbeds")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): DisruptionsApiResponseEmbeds {
        var alerts: ArrayList<DisruptionAlert>? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    alerts = arrayListOfDisruptionAlertAdapter.fromJson(reader)
                    if (alerts ==
                        null
                    ) {
                        // A JSON null under "alert" throws, and the exception names the property
                        // alerts and the key alert.
                        throw Util.unexpectedNull(
                            "alerts",
                            "alert",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the key was read and alerts is non-null, so the non-null assertion
        // cannot fail. A body of {"other":1} skips the unknown key, leaves the mask at -1 and goes
        // down the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DisruptionsApiResponseEmbeds(
                alerts!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DisruptionsApiResponseEmbeds> =
                this.constructorRef ?:
                    DisruptionsApiResponseEmbeds::class.java.getDeclaredConstructor(
                        ArrayList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // alerts is still null here, and the set bit tells the defaults constructor to replace
            // it with the declared default.
            localConstructor.newInstance(
                alerts,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DisruptionsApiResponseEmbeds?,
    ) {
        if (value_ ==
            null
        ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes the list back under the singular key, so fromJson can read the output again.
        writer.name("alert")
        arrayListOfDisruptionAlertAdapter.toJson(
            writer,
            value_.alerts,
        )
        writer.endObject()
    }
}
