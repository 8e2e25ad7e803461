/*
 * Reads the description key with Moshi, skipping any other key, and writes the object back with
 * that one key. A bit mask tracks which constructor parameters the JSON supplied. If description
 * is missing, the Kotlin default-argument constructor is found by reflection once and cached in
 * constructorRef.
 */
package com.fensanix.features.tickets.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserTicketActivateScheduleJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserTicketActivateSchedule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "description")
    @Volatile
    private var constructorRef: Constructor<UserTicketActivateSchedule>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UserTicketActivateSchedule").append(')') }

    override fun fromJson(reader: JsonReader): UserTicketActivateSchedule? {
        // Each set bit marks a parameter not yet seen, so -1 means none were read.
        var mask0 = -1
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, leaving -2, which records that description was present, even
                    // as JSON null.
                    mask0 = 4294967294.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means every parameter was given, so the plain constructor runs. JSON {} leaves -1 and
        // takes the reflective path, so the declared default applies.
        return if (mask0 == -2) {
            UserTicketActivateSchedule(
                    description = description
            )
        } else {
            // A race between threads only repeats the lookup, and @Volatile makes the cached
            // constructor visible to other threads.
            val localConstructor = this.constructorRef ?: UserTicketActivateSchedule::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    description,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserTicketActivateSchedule?) {
        if (value_ == null) {
            // Null values are rejected unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
