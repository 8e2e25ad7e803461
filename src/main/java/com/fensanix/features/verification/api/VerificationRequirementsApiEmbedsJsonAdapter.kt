/*
 * Reads and writes VerificationRequirementsApiEmbeds as a JSON object whose only recognised key,
 * "verification:requirement", holds a list of VerificationRequirement that a list adapter from
 * Moshi handles. fromJson walks the keys and records in a bit mask whether the defaulted list
 * arrived. It then calls either the plain constructor or a cached reflective constructor that
 * fills in the default. toJson always writes the key, even for an empty list.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VerificationRequirementsApiEmbedsJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerificationRequirementsApiEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("verification:requirement")

  private val arrayListOfVerificationRequirementAdapter:
      JsonAdapter<ArrayList<VerificationRequirement>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      VerificationRequirement::class.java), emptySet(), "requirements")

  @Volatile
  private var constructorRef: Constructor<VerificationRequirementsApiEmbeds>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("VerificationRequirementsApiEmbeds").append(')')
  }

  override fun fromJson(reader: JsonReader): VerificationRequirementsApiEmbeds {
    var requirements: ArrayList<VerificationRequirement>? = null
    // All bits start set, and clearing bit 0 marks requirements as read. A repeated key overwrites
    // the earlier list.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          requirements = arrayListOfVerificationRequirementAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requirements", "verification:requirement", reader)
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
    // The mask equals 0xfffffffe (bit 0 cleared) only when the key was present, so the constructor
    // can be called directly with the list.
    if (mask0 == 0xfffffffe.toInt()) {
      return VerificationRequirementsApiEmbeds(
        requirements!!
      )
    } else {
      val localConstructor: Constructor<VerificationRequirementsApiEmbeds> =
          this.constructorRef ?:
          VerificationRequirementsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          requirements,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VerificationRequirementsApiEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification:requirement")
    arrayListOfVerificationRequirementAdapter.toJson(writer, value_.requirements)
    writer.endObject()
  }
}
