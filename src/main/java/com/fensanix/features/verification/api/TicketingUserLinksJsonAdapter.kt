/*
 * Reads and writes TicketingUserLinks as a JSON object with three optional Link values, all
 * sharing one nullable Link adapter. Reading keeps a bitmask with one bit per field, cleared when
 * that key appears, and uses the plain constructor only when all three keys were present.
 * Otherwise it calls the defaults-filling constructor through reflection and caches it.
 */
package com.fensanix.features.verification.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TicketingUserLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TicketingUserLinks>() {
  /**
   * selectName returns the index in this list, 0, 1 or 2, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image:current", "verifications",
      "verification:requirements")

  private val nullableLinkAdapter: JsonAdapter<Link?> =
      moshi.adapter(Link::class.java, emptySet(), "currentImage")

  @Volatile
  private var constructorRef: Constructor<TicketingUserLinks>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TicketingUserLinks").append(')')
  }

  override fun fromJson(reader: JsonReader): TicketingUserLinks {
    var currentImage: Link? = null
    var verificationsLink: Link? = null
    var verificationRequirementsLink: Link? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted and stored as null, unlike "_links" in
          // TicketingUser.
          currentImage = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          verificationsLink = nullableLinkAdapter.fromJson(reader)
          // Clears bit 1; bit 2 is cleared below for the third key.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          verificationRequirementsLink = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared. Example: only "verifications" present gives
    // 0xfffffffd, so the reflective branch runs with bits 0 and 2 still set, and the constructor
    // uses its defaults for currentImage and verificationRequirementsLink.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TicketingUserLinks(
          currentImage = currentImage,
          verificationsLink = verificationsLink,
          verificationRequirementsLink = verificationRequirementsLink
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<TicketingUserLinks> =
          this.constructorRef ?:
          TicketingUserLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java,
          Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          currentImage,
          verificationsLink,
          verificationRequirementsLink,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three names every time, passing null Links to the shared adapter; a null value_
   * itself throws.
   */
  override fun toJson(writer: JsonWriter, value_: TicketingUserLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image:current")
    nullableLinkAdapter.toJson(writer, value_.currentImage)
    writer.name("verifications")
    nullableLinkAdapter.toJson(writer, value_.verificationsLink)
    writer.name("verification:requirements")
    nullableLinkAdapter.toJson(writer, value_.verificationRequirementsLink)
    writer.endObject()
  }
}
