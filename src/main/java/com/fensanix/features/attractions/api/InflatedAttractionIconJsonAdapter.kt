/*
 * Reads and writes InflatedAttractionIcon as a JSON object with "url", "alt" and "styles" keys.
 * Strings go through one String adapter and the list through an ArrayList<WhatsOnImage> adapter,
 * both taken from the given Moshi. fromJson records in a bitmask which optional keys appeared. It
 * then calls the plain constructor when both appeared, or a defaults constructor otherwise, found
 * by reflection and cached in a volatile field. toJson writes all three keys in a fixed order.
 */
package com.fensanix.features.attractions.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Converts InflatedAttractionIcon to JSON and back.
 */
class InflatedAttractionIconJsonAdapter(moshi: Moshi) : JsonAdapter<InflatedAttractionIcon>() {
    /**
     * Key order fixes the indexes selectName returns: 0 for "url", 1 for "alt" and 2 for "styles",
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "alt", "styles")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")
    private val arrayListOfWhatsOnImageAdapter: JsonAdapter<ArrayList<WhatsOnImage>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java, WhatsOnImage::class.java
            ), emptySet(), "styles"
        )

    @Volatile
    private var constructorRef: Constructor<InflatedAttractionIcon>? = null

    /**
     * Capacity 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(44).append("GeneratedJsonAdapter(").append("InflatedAttractionIcon")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): InflatedAttractionIcon {
        return reader.run {
            beginObject()
            var url: String? = null
            var alt: String? = null
            var images: ArrayList<WhatsOnImage>? = null
            // Starts with every bit set. Reading "alt" clears bit 1 and reading "styles" clears
            // bit 2, so bits still set tell the defaults constructor which parameters to fill.
            // "url" clears nothing because its presence is checked separately.
            var mask: Int = -1
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // url: String
                        url = stringAdapter.fromJson(this)
                        // An explicit JSON null fails here, while an absent key fails only later
                        // through missingProperty.
                        if (url == null) {
                            throw unexpectedNull("url", "url", this)
                        }
                    }
                    1 -> {
                        // alt: String
                        alt = stringAdapter.fromJson(this)
                        if (alt == null) {
                            throw unexpectedNull("alt", "alt", this)
                        }
                        mask = mask and 0xfffffffd.toInt()
                    }
                    2 -> {
                        // styles: ArrayList<WhatsOnImage>
                        images = arrayListOfWhatsOnImageAdapter.fromJson(this)
                        if (images == null) {
                            throw unexpectedNull("styles", "styles", this)
                        }
                        mask = mask and 0xfffffffb.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both "alt" and "styles" were read and
            // the assertions below hold. Example: a payload with only "url" and "styles" leaves
            // 0xfffffffb and takes the else branch.
            if (mask == 0xfffffff9.toInt()) {
                return InflatedAttractionIcon(
                    url ?: throw missingProperty("url", "url", this),
                    alt!!,
                    images!!
                )
            } else {
                var constructorRef = constructorRef

                if (constructorRef == null) {
                    // Signature is the three fields, then the int mask and the marker type Kotlin
                    // appends to constructors with default arguments.
                    constructorRef = InflatedAttractionIcon::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        ArrayList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this@InflatedAttractionIconJsonAdapter.constructorRef = it }
                }
                // alt or images is null here only when its mask bit is still set; the trailing
                // null fills the marker parameter.
                return constructorRef.newInstance(
                    url ?: throw missingProperty("url", "url", this),
                    alt,
                    images,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: InflatedAttractionIcon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("alt")
        stringAdapter.toJson(writer, value.alt)
        writer.name("styles")
        arrayListOfWhatsOnImageAdapter.toJson(writer, value.styles)
        writer.endObject()
    }
}
