/*
 * Converts a GeoJSON-style feature object to and from VehicleFeature with Moshi. It maps the JSON
 * keys geometry, properties and _embedded onto the location, properties and embeds values, passing
 * each value to a child adapter taken from the Moshi instance at construction. Reading collects
 * the three values and a bitmask of which keys appeared. It then builds the object through the
 * plain constructor or, when keys were missing, through a reflectively found constructor that
 * takes the mask. Writing always emits all three keys in that fixed order.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

class VehicleFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleFeature>() {

    /**
     * Key order here fixes the indices selectName returns: 0 for geometry, 1 for properties and 2
     * for _embedded.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("geometry", "properties", "_embedded")

    /**
     * The last argument is the property name Moshi uses in error messages, not the JSON key.
     */
    private val pointAdapter: JsonAdapter<Point> =
        moshi.adapter(Point::class.java, emptySet(), "location")

    private val vehicleFeaturePropertiesAdapter:
            JsonAdapter<VehicleFeatureProperties> =
        moshi.adapter(VehicleFeatureProperties::class.java, emptySet(), "properties")

    private val vehicleFeatureEmbedsAdapter:
            JsonAdapter<VehicleFeatureEmbeds> =
        moshi.adapter(VehicleFeatureEmbeds::class.java, emptySet(), "embeds")

    /**
     * Holds the mask-taking constructor after its first lookup; Volatile makes the stored value
     * visible to other threads, and concurrent first reads only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VehicleFeature>? = null

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(VehicleFeature)")
        }
    }

    override fun fromJson(reader: JsonReader): VehicleFeature {
        return with(reader) {
            beginObject()
            // Each field read clears its bit; the remaining set bits tell the constructor which defaults to use
            var mask = -1
            var point: Point? = null
            var properties: VehicleFeatureProperties? = null
            var embeds: VehicleFeatureEmbeds? = null
            while (hasNext()) {
                // An unknown key (-1) has not been consumed yet, so its name and then its whole
                // value are skipped.
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A JSON null for any of the three keys throws rather than being stored.
                        point =
                            pointAdapter.fromJson(this) ?: throw Util.unexpectedNull("location", "geometry", reader)
                        mask = mask and 0x01.inv()
                    }
                    1 -> {
                        properties =
                            vehicleFeaturePropertiesAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("properties", "properties", reader)
                        mask = mask and 0x02.inv()
                    }
                    2 -> {
                        embeds =
                            vehicleFeatureEmbedsAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
                        mask = mask and 0x04.inv()
                    }
                }
            }
            endObject()

            // Clearing bits 0, 1 and 2 from -1 leaves -8, so this branch runs only when all three
            // keys were read.
            if (mask == -8) {
                return VehicleFeature(
                    point as Point,
                    properties as VehicleFeatureProperties,
                    embeds as VehicleFeatureEmbeds
                )
            }

            // Example: a body with only geometry and properties gives mask -1 and ~1 and ~2 = -4,
            // whose still-set bit 2 marks embeds as not supplied; the trailing null fills the
            // marker parameter.
            val localConstructor = this@VehicleFeatureJsonAdapter.constructorRef
                ?: VehicleFeature::class.java
                    .getDeclaredConstructor(
                        Point::class.java,
                        VehicleFeatureProperties::class.java,
                        VehicleFeatureEmbeds::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { this@VehicleFeatureJsonAdapter.constructorRef = it }

            localConstructor.newInstance(
                point,
                properties,
                embeds,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VehicleFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geometry")
        pointAdapter.toJson(writer, value_.location)
        writer.name("properties")
        vehicleFeaturePropertiesAdapter.toJson(writer, value_.properties)
        writer.name("_embedded")
        vehicleFeatureEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
