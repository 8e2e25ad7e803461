/*
 * Converts UserRequestBody to and from JSON for Moshi. fromJson reads the known names into locals
 * and records in a bit mask which names appeared. It builds the object directly when both appeared
 * and otherwise uses Kotlin's default-argument constructor. toJson writes both fields in a fixed
 * order.
 */
package com.fensanix.features.account.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JsonAdapter for [UserRequestBody].
 */
class UserRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserRequestBody>() {
    /**
     * The indices match what selectName returns: 0 for email and 1 for password.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<UserRequestBody>? = null

    /**
     * 37 is the exact length of the result: 21 characters for the prefix, 15 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): UserRequestBody {
        // All bits start set, and reading a name clears its bit. A bit still set tells the
        // constructor to use that parameter's default.
        var mask0 = -1
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x01).inv()
                }
                1 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x02).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both names present, bits 0 and 1 are cleared, which gives ~0x03. With only email
        // present, bit 1 stays set, so password falls back to null.
        if (mask0 == (0x03).inv()) {
            return UserRequestBody(
                email = email,
                password = password,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = UserRequestBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            val result = localConstructor.newInstance(
                email,
                password,
                mask0,
                null
            )
            return result
        }
    }

    /**
     * Both names are always written, in the order email then password.
     */
    override fun toJson(writer: JsonWriter, value: UserRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
