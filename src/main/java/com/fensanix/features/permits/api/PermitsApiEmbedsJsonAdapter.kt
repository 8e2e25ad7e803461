/*
 * Converts PermitsApiEmbeds to and from a JSON object whose only recognised key, "permit", holds
 * an array of Permit. The array is read and written through a Moshi adapter for ArrayList<Permit>,
 * and any other key is skipped. Reading "permit" clears bit 0 of a mask. If the key never appears,
 * a reflected defaults constructor is looked up once, cached, and given the mask so that permits
 * takes its default.
 */
package com.fensanix.features.permits.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PermitsApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<PermitsApiEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("permit")

  /**
   * The parameterised ArrayList<Permit> type makes Moshi decode each array element as a Permit.
   */
  private val arrayListOfPermitAdapter: JsonAdapter<java.util.ArrayList<Permit>> =
      moshi.adapter(Types.newParameterizedType(java.util.ArrayList::class.java,
      Permit::class.java), emptySet(), "permits")

  @Volatile
  private var constructorRef: Constructor<PermitsApiEmbeds>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PermitsApiEmbeds)"

  override fun fromJson(reader: JsonReader): PermitsApiEmbeds {
    var permits: java.util.ArrayList<Permit>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "permit" throws instead of falling back to the default.
          permits = arrayListOfPermitAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("permits", "permit", reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A body of {} leaves mask at -1, which is not 0xfffffffe (-1 with bit 0 cleared), so the
    // defaults constructor builds the object.
    reader.endObject()

    // All fields present: use the primary constructor, otherwise the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xfffffffe.toInt()) PermitsApiEmbeds(
      permits = permits!!
    )
    else {
      val localConstructor = constructorRef ?: PermitsApiEmbeds::class.java.getDeclaredConstructor(
          java.util.ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // permits is still null here, and mask bit 0 tells the constructor to use its default; the
      // final null is the marker argument.
      localConstructor.newInstance(permits, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PermitsApiEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("permit")
    // The list is written under "permit", the same key fromJson reads.
    arrayListOfPermitAdapter.toJson(writer, value_.permits)
    writer.endObject()
  }
}
