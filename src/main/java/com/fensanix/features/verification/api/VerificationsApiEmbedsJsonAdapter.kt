/*
 * Reads and writes VerificationsApiEmbeds as a JSON object that holds a list of Verification under
 * the key "verification:active", and a list adapter from Moshi handles that list. fromJson skips
 * any other key, fails on an explicit null list and notes in a mask whether the list was present.
 * When it is absent, a cached reflective constructor applies the default. toJson always emits the
 * key.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VerificationsApiEmbedsJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerificationsApiEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("verification:active")

  private val arrayListOfVerificationAdapter: JsonAdapter<ArrayList<Verification>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Verification::class.java),
      emptySet(), "verifications")

  @Volatile
  private var constructorRef: Constructor<VerificationsApiEmbeds>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VerificationsApiEmbeds").append(')') }

  public override fun fromJson(reader: JsonReader): VerificationsApiEmbeds {
    var verifications: ArrayList<Verification>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          verifications = arrayListOfVerificationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("verifications", "verification:active", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is 0xfffffffe only after reading the key has cleared bit 0, which lets the plain
    // constructor run. Otherwise it stays -1 and the default list is used.
    if (mask0 == 0xfffffffe.toInt()) {
      return VerificationsApiEmbeds(
        verifications!!
      )
    } else {
      val localConstructor: Constructor<VerificationsApiEmbeds> = this.constructorRef ?:
          VerificationsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      return localConstructor.newInstance(verifications, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VerificationsApiEmbeds?) {
    // Null is rejected here; wrapping the adapter with nullSafe() is the route for writing
    // nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification:active")
    arrayListOfVerificationAdapter.toJson(writer, value_.verifications)
    writer.endObject()
  }
}
