/*
 * Reads a VehicleTypeLink from a JSON object with Moshi and writes one back out. fromJson reads
 * each known key through the string or int adapter and clears one bit of mask0 per key it sees. If
 * all seven keys were read, it calls the normal constructor. Otherwise it looks up, by reflection,
 * the constructor that also takes a mask and a marker, so Kotlin's defaults fill the missing
 * fields. That constructor is cached in constructorRef across calls, and toJson always writes all
 * seven keys in a fixed order.
 */
package com.fensanix.features.explore.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleTypeLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleTypeLink>() {
  /**
   * Index n here is the branch n in fromJson and bit n of mask0, so the order of these keys must
   * not change without changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("href", "name", "id", "plural",
      "form_factor", "propulsion", "available")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "available")

  /**
   * Volatile makes a constructor cached by one thread visible to others; if two threads race, each
   * just looks it up once.
   */
  @Volatile
  private var constructorRef: Constructor<VehicleTypeLink>? = null

  override fun fromJson(reader: JsonReader): VehicleTypeLink {
    var href: String? = null
    var name: String? = null
    var id: String? = null
    var plural: String? = null
    var formFactor: String? = null
    var propulsion: String? = null
    // This 0 is passed only when "available" is absent, and then its mask bit stays set, so the
    // defaults constructor ignores it and uses the class's default.
    var available: Int? = 0
    // All bits start set, meaning "missing"; reading option n clears bit n, e.g. reading "plural"
    // (n=3) clears 0x8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a present key throws instead of falling back to a default, because the
          // field is non-null.
          href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          plural = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plural", "plural",
              reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          formFactor = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("formFactor", "form_factor", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          propulsion = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("propulsion", "propulsion", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          available = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
              "available", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole values are skipped, so extra fields in the payload do not
          // fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits clear, so it matches just when all seven keys were
    // read; missing "available" leaves 0x40 set, giving 0xffffffc0 and the else branch.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters are present
      @Suppress("UNCHECKED_CAST")
      return VehicleTypeLink(
          href = href as String,
          name = name as String,
          id = id as String,
          plural = plural as String,
          formFactor = formFactor as String,
          propulsion = propulsion as String,
          available = available as Int
      )
    } else {
      // The looked-up signature is the seven field types, then an int for the mask, then the
      // marker type, as Kotlin lays out a constructor with default arguments.
      val localConstructor = constructorRef ?:
          VehicleTypeLink::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // Kotlin's default-argument constructor takes a default for each argument whose bit in mask0
      // is set; the marker argument is passed as null.
      return localConstructor.newInstance(
          href,
          name,
          id,
          plural,
          formFactor,
          propulsion,
          available,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; callers wanting nulls must wrap the adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: VehicleTypeLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The written key names match the options read in fromJson, including "form_factor", so output
    // can be read back by this adapter.
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("plural")
    stringAdapter.toJson(writer, value_.plural)
    writer.name("form_factor")
    stringAdapter.toJson(writer, value_.formFactor)
    writer.name("propulsion")
    stringAdapter.toJson(writer, value_.propulsion)
    writer.name("available")
    intAdapter.toJson(writer, value_.available)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VehicleTypeLink").append(')')
    }
}
