/*
 * Converts DirectionObject to and from JSON with Moshi. fromJson matches keys by index against
 * options and records in a bit mask which of the six fields appeared. When all six are present it
 * calls the normal constructor. Otherwise it calls the Kotlin defaults constructor, looked up once
 * and cached, so absent fields take their declared defaults. toJson always writes all six keys in
 * a fixed order.
 */
package com.fensanix.features.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DirectionObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DirectionObject>() {
   /**
    * The order here fixes the indices 0 to 5 that fromJson's when branches on.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("name", "origin",
      "destination", "vias", "_links", "href")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

   private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "origin")

   private val arrayListOfStringAdapter: JsonAdapter<ArrayList<String>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
      emptySet(), "vias")

   private val directionObjectLinksAdapter: JsonAdapter<DirectionObjectLinks> =
      moshi.adapter(DirectionObjectLinks::class.java, emptySet(), "links")

   /**
    * Volatile makes a cached constructor visible across threads, and concurrent first calls may
    * each look it up and store it.
    */
   @Volatile
   private var constructorRef: Constructor<DirectionObject>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DirectionObject").append(')')
    }

  override fun fromJson(reader: JsonReader): DirectionObject {
    var name: String? = null
    var origin: String? = null
    var destination: String? = null
    var vias: ArrayList<String>? = null
    var links: DirectionObjectLinks? = null
    var _href: String? = null
    // Starts with every bit set, and reading a key clears its bit, from name at bit 0 to href at
    // bit 5. With only name and origin present, mask0 becomes 0xFFFFFFFC, so bits 2 to 5 tell the
    // defaults constructor to use defaults for the rest.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null field throws instead of taking the default; only
          // a missing key gets the default.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          origin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          destination = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          vias = arrayListOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("vias", "vias", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          links = directionObjectLinksAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("links", "_links", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          _href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_href",
              "href", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC0 has exactly the low six bits cleared, which means every key was read.
    if (mask0 == 0xFFFFFFC0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DirectionObject(
          name = name!!,
          origin = origin,
          destination = destination,
          vias = vias!!,
          links = links!!,
          _href = _href!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<DirectionObject> = this.constructorRef ?:
        DirectionObject::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, ArrayList::class.java, DirectionObjectLinks::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Fields still null here are ignored by the constructor wherever their mask bit is set, and
    // the trailing null fills the marker parameter.
    return localConstructor.newInstance(name, origin, destination, vias, links, _href, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: DirectionObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("origin")
    nullableStringAdapter.toJson(writer, value_.origin)
    writer.name("destination")
    nullableStringAdapter.toJson(writer, value_.destination)
    writer.name("vias")
    arrayListOfStringAdapter.toJson(writer, value_.vias)
    writer.name("_links")
    directionObjectLinksAdapter.toJson(writer, value_.links)
    writer.name("href")
    // The raw _href is written, not the computed href, so the fallback to links is not copied into
    // this key.
    stringAdapter.toJson(writer, value_._href)
    writer.endObject()
  }
}
