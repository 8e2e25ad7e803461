/*
 * Reads and writes Recipient as a JSON object with optional "email" and "name" string fields.
 * fromJson walks the object's keys and records in a bit mask which of the two appeared. It then
 * builds the Recipient through its plain two-argument constructor, or through a reflected
 * constructor that takes the mask so that an absent property keeps its default; that constructor
 * is looked up once and cached in constructorRef. toJson writes both fields back in a fixed order.
 */
package com.fensanix.features.checkout.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress(
        "MissingPackageDeclaration", "MagicNumber", "LongParameterList", "LongMethod",
        "NestedBlockDepth", "RedundantVisibilityModifier", "unused", "UNCHECKED_CAST"
)
class RecipientJsonAdapter(moshi: Moshi) : JsonAdapter<Recipient>() {
    /**
     * The position of each name here is the branch number that selectName returns below, so
     * reordering the names means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<Recipient>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Recipient").append(')')
    }

    override fun fromJson(reader: JsonReader): Recipient {
        var email: String? = null
        var name: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra fields in
            // the JSON are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff_fffc means bits 0 and 1 were both cleared, that is, both keys appeared, even if
        // their values were null; for example, JSON holding only email leaves the mask at
        // 0xffff_fffe and takes the else branch.
        return if (mask == 0xffff_fffc.toInt()) {
            Recipient(
                    email,
                    name
            )
        } else {
            val localConstructor: Constructor<Recipient> =
                    this.constructorRef ?:
                    Recipient::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    email,
                    name,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Recipient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
