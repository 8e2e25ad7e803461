/*
 * Turns JSON objects into PassengerClass and back for Moshi. fromJson reads known fields into
 * locals and uses a bit mask to record whether quantity was given. It then calls either the plain
 * constructor or Kotlin's default-argument constructor, found by reflection and cached. toJson
 * always writes all three fields.
 */
package com.fensanix.features.tickets.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PassengerClassJsonAdapter(moshi: Moshi) : JsonAdapter<PassengerClass>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "quantity")

  @Volatile
  private var constructorRef: Constructor<PassengerClass>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PassengerClass").append(')') }

  override fun fromJson(reader: JsonReader): PassengerClass {
    var id: String? = null
    // Starts at 0 rather than null so the default-argument path still passes a non-null int, which
    // that constructor ignores while the mask bit stays set.
    var quantity: Int? = 0
    var name: String? = null
    // Each set bit marks a constructor parameter whose default applies; -1 starts with every
    // parameter marked.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
          // Clears bit 1, the position of quantity among the parameters, because the JSON supplied
          // it.
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared, meaning quantity was read. For
    // {"id":"a","quantity":2,"name":"b"} the plain constructor gets quantity 2.
    return if (mask0 == 0xfffffffd.toInt()) {
      PassengerClass(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          quantity = quantity as Int,
          name = name ?: throw Util.missingProperty("name", "name", reader)
      )
    } else {
      // For {"id":"a","name":"b"} mask0 stays -1, so this constructor takes the mask and a
      // trailing marker argument and uses quantity's default of 0.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PassengerClass> = this.constructorRef ?:
          PassengerClass::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          quantity,
          name ?: throw Util.missingProperty("name", "name", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: PassengerClass?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
