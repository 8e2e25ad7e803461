/*
 * Converts a Permit to and from a JSON object with the keys "activated", "expiry" and "_embedded",
 * and hands each value to a Moshi adapter taken from the given Moshi. fromJson accepts the keys in
 * any order and skips unknown ones. For each known key it reads, it clears one bit in a mask. The
 * final mask decides whether Permit is built directly or through a reflected defaults constructor,
 * which receives the mask and lets absent properties take their defaults. That constructor is
 * looked up on first need and kept in a volatile field, and toJson always writes all three keys.
 */
package com.fensanix.features.permits.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class PermitJsonAdapter(moshi: Moshi) : JsonAdapter<Permit>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 that fromJson's when branches rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activated", "expiry",
      "_embedded")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "activatedDate")

  private val dateTimeAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java, emptySet(), "expiryDate")

  private val permitEmbedsAdapter: JsonAdapter<PermitEmbeds> =
      moshi.adapter(PermitEmbeds::class.java, emptySet(), "embeds")

  @Volatile
  private var constructorRef: Constructor<Permit>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Permit)"

  override fun fromJson(reader: JsonReader): Permit {
    var activatedDate: DateTime? = null
    var expiryDate: DateTime? = null
    var embeds: PermitEmbeds? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          activatedDate = nullableDateTimeAdapter.fromJson(reader)
          // A JSON null is accepted here and still clears bit 0, so an explicit null counts as
          // present rather than defaulted.
          mask = mask and 1.inv()
        }
        1 -> {
          // A JSON null for "expiry" throws with both the property and JSON names, while a missing
          // key is left to the defaults constructor.
          expiryDate = dateTimeAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("expiryDate", "expiry", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          embeds = permitEmbedsAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // With all three keys read, the mask is -1 with bits 0 to 2 cleared, which is 0xfffffff8. If
    // "activated" never appeared, the mask stays 0xfffffff9 and the branch below is taken.
    reader.endObject()

    // All fields present: use the primary constructor, otherwise the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xfffffff8.toInt()) Permit(
      activatedDate = activatedDate,
      expiryDate = expiryDate!!,
      embeds = embeds!!
    )
    else {
      // Concurrent first calls may each look up the constructor, and whichever stores last is the
      // one kept.
      val localConstructor = constructorRef ?: Permit::class.java.getDeclaredConstructor(
          DateTime::class.java, DateTime::class.java, PermitEmbeds::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Unseen properties are passed as null and their set mask bits make the constructor use
      // defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(activatedDate, expiryDate, embeds, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Permit?) {
    // Writing a null Permit is rejected; callers needing nullable output must wrap this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activated")
    nullableDateTimeAdapter.toJson(writer, value_.activatedDate)
    writer.name("expiry")
    dateTimeAdapter.toJson(writer, value_.expiryDate)
    writer.name("_embedded")
    permitEmbedsAdapter.toJson(writer, value_.embeds)
    writer.endObject()
  }
}
