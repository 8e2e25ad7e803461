/*
 * Reads and writes TicketingUser as a JSON object whose only known key is "_links", handing that
 * value to a TicketingUserLinks adapter from Moshi. While reading, a bitmask records whether
 * "_links" appeared and decides between the plain constructor and the defaults-filling one called
 * through reflection.
 */
package com.fensanix.features.verification.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TicketingUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TicketingUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_links")

  private val ticketingUserLinksAdapter: JsonAdapter<TicketingUserLinks> =
      moshi.adapter(TicketingUserLinks::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<TicketingUser>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TicketingUser").append(')')
  }

  override fun fromJson(reader: JsonReader): TicketingUser {
    var links: TicketingUserLinks? = null
    // All bits start set, meaning use the default; reading a field clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "_links" throws instead of being stored.
          links = ticketingUserLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
              "_links", reader)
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
    // Example: {"_links":{}} leaves 0xfffffffe, so the plain constructor runs; {} keeps -1 and
    // takes the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return TicketingUser(
          links = links!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<TicketingUser> =
          this.constructorRef ?:
          TicketingUser::class.java.getDeclaredConstructor(TicketingUserLinks::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // links is null with bit 0 still set, so the constructor uses its default for links; the
      // cached constructor is reused on later calls, and the final null fills the marker argument.
      return localConstructor.newInstance(
          links,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TicketingUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_links")
    ticketingUserLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
