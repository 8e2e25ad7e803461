/*
 * Converts between JSON objects and ChargesApiEmbeds, whose only property is a list of Charge kept
 * under the "charges" key. fromJson walks the object's names and hands the list to a Moshi list
 * adapter. A bitmask records whether charges was read, and that mask picks between the plain
 * constructor and a defaults constructor that is found by reflection and cached in a volatile
 * field. toJson writes the value back under the same key.
 */
package com.fensanix.features.contactless.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChargesApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<ChargesApiEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("charges")

  private val listOfChargeAdapter: JsonAdapter<List<Charge>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Charge::class.java), emptySet(),
      "charges")

  @Volatile
  private var constructorRef: Constructor<ChargesApiEmbeds>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChargesApiEmbeds").append(')') }

  override fun fromJson(reader: JsonReader): ChargesApiEmbeds? {
    var charges: List<Charge>? = null
    // Every bit starts set, and reading charges clears bit 0. An absent key therefore leaves -1,
    // which makes the constructor use its own default for charges.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          charges = listOfChargeAdapter.fromJson(reader)
          if (charges == null) {
            throw Util.unexpectedNull("charges", "charges", reader)
          }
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
    // With charges present, mask0 ends as 0xfffffffe and the direct call runs. With the key
    // missing, it stays -1 and the reflective path runs instead.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChargesApiEmbeds(
          charges = charges!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ChargesApiEmbeds> = this.constructorRef ?:
          ChargesApiEmbeds::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          charges,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChargesApiEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("charges")
    listOfChargeAdapter.toJson(writer, value_.charges)
    writer.endObject()
  }
}
