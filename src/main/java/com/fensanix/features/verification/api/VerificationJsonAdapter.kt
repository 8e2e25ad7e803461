/*
 * Converts between JSON objects with the keys title, expires and _links and Verification
 * instances, handing each value to an adapter obtained from Moshi. fromJson walks the object's
 * keys, keeps the last value read for each key, and records in an int mask which of title and
 * expires were seen. It then picks a constructor: the plain one when both were read, otherwise a
 * default-filling constructor found by reflection and cached in constructorRef. toJson writes the
 * three keys back in a fixed order.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.LocalDate
import java.lang.reflect.Constructor

class VerificationJsonAdapter(moshi: Moshi) : JsonAdapter<Verification>() {
    /**
     * The index order here is what selectName returns, so in fromJson 0 is title, 1 is expires and
     * 2 is _links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "expires", "_links")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "expires")
    private val verificationLinksAdapter: JsonAdapter<VerificationLinks> = moshi.adapter(VerificationLinks::class.java, emptySet(), "links")
    
    /**
     * fromJson fills this lazily, and volatile lets other threads see the cached constructor; a
     * race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Verification>? = null
    
    override fun toString() = buildString(34) {
        append("GeneratedJsonAdapter(").append("Verification").append(')') 
    }
    
    override fun fromJson(reader: JsonReader): Verification {
        reader.beginObject()
        // Bit mask of defaulted parameters; a cleared bit means the value was read
        var i = -1
        var title: String? = null
        var expires: LocalDate? = null
        var links: VerificationLinks? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    i = i and 0x1.inv()
                }
                1 -> {
                    i = i and 0x2.inv()
                    expires = localDateAdapter.fromJson(reader)
                    if (expires == null) {
                        throw Util.unexpectedNull("expires", "expires", reader)
                    }
                }
                // _links is not tracked in the mask: a JSON null throws here, and an absent key
                // throws missingProperty below on either constructor path.
                2 -> links = verificationLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links", reader)
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared (-1 & ~1 & ~2), so title and expires were both read
        // and their !! cannot fail; with only title read the mask is -2 and the reflective path
        // runs.
        if (i == -4) {
            return Verification(title!!, expires!!, links ?: throw Util.missingProperty("links", "_links", reader))
        }

        val localConstructor = constructorRef
        // Kotlin's synthetic default constructor takes the mask plus a null marker and fills in
        // defaults for the parameters whose bits are still set.
        return localConstructor?.newInstance(title, expires, links ?: throw Util.missingProperty("links", "_links", reader), i, null) ?: Verification::class.java.getDeclaredConstructor(
            String::class.java,
            LocalDate::class.java,
            VerificationLinks::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }.newInstance(title, expires, links ?: throw Util.missingProperty("links", "_links", reader), i, null)
    }
    
    override fun toJson(writer: JsonWriter, value_: Verification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("expires")
        localDateAdapter.toJson(writer, value_.expires)
        writer.name("_links")
        verificationLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
