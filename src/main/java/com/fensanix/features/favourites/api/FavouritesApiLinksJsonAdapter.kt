/*
 * Converts FavouritesApiLinks to and from JSON with Moshi. One shared ArrayList<Link> adapter
 * handles the four favourite arrays, and a Link adapter handles "self". fromJson records in a bit
 * mask which of the four defaulted constructor parameters it saw. It then calls the constructor
 * directly, or calls the synthetic defaults constructor by reflection so that missing keys take
 * their Kotlin defaults. toJson always writes all five names in a fixed order.
 */
package com.fensanix.features.favourites.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FavouritesApiLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavouritesApiLinks>() {
  /**
   * The index of each name here is the value selectName returns, so the order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("favourite:line",
      "favourite:stop", "favourite:plan", "favourite:unknown", "self")

  private val arrayListOfLinkAdapter: JsonAdapter<ArrayList<Link>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Link::class.java),
      emptySet(), "lines")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(),
      "self")

  @Volatile
  private var constructorRef: Constructor<FavouritesApiLinks>? = null

  override fun fromJson(reader: JsonReader): FavouritesApiLinks {
    var lines: ArrayList<Link>? = null
    var stops: ArrayList<Link>? = null
    var plans: ArrayList<Link>? = null
    var favouriteUnknown: ArrayList<Link>? = null
    var self: Link? = null
    // Starts with all bits set, and bit i is cleared when parameter i is read; with only lines and
    // plans present it ends as 0xfffffffa.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            lines = arrayListOfLinkAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("lines", "favourite:line", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          stops = arrayListOfLinkAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("stops", "favourite:stop", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            plans = arrayListOfLinkAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("plans", "favourite:plan", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            favouriteUnknown = arrayListOfLinkAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("unknown", "favourite:unknown", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        // Self is set after construction, so it has no mask bit; an explicit JSON null throws.
        4 -> self = linkAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("self", "self", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names not in options are skipped with their values, so extra fields do not fail
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means bits 0 to 3 are all cleared, so all four lists were read and the !! cannot
    // fail.
    val result = if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      FavouritesApiLinks(
          lines = lines!!,
          stops = stops!!,
          plans = plans!!,
          unknown = favouriteUnknown!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<FavouritesApiLinks> = this.constructorRef ?:
          FavouritesApiLinks::class.java.getDeclaredConstructor(ArrayList::class.java,
          ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 tell the synthetic constructor to use the default for those
      // parameters, so a null list in that position is not used; the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          lines,
          stops,
          plans,
          favouriteUnknown,
          mask0,
          null
      )
    }
    // When JSON has no self, the object keeps the self value it already has after construction.
    result.self = self ?: result.self
    return result
  }

  override fun toJson(writer: JsonWriter, value_: FavouritesApiLinks?) {
    // Nulls are only written through a nullSafe wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favourite:line")
    arrayListOfLinkAdapter.toJson(writer, value_.lines)
    writer.name("favourite:stop")
    arrayListOfLinkAdapter.toJson(writer, value_.stops)
    writer.name("favourite:plan")
    arrayListOfLinkAdapter.toJson(writer, value_.plans)
    writer.name("favourite:unknown")
    arrayListOfLinkAdapter.toJson(writer, value_.unknown)
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FavouritesApiLinks").append(')')
  }
}
