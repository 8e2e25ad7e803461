/*
 * Turns SubscriptionPlanLinks into a JSON object with "self" and "variant" keys and back, handing
 * each value to one Link adapter taken from Moshi. fromJson accepts the keys in any order, skips
 * unknown keys, rejects explicit nulls and records which keys it saw in a bitmask. When both keys
 * are present it calls the constructor directly. Otherwise it reflectively calls the Kotlin
 * defaults constructor, so missing keys take the class's default values. toJson always writes both
 * keys, self first.
 */
package com.fensanix.features.subscriptions.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionPlanLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionPlanLinks>() {

  /**
   * selectName returns the position in this list, 0 for self and 1 for variant, or -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "variant")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, kotlin.collections.emptySet(),
      "self")

  /**
   * Volatile makes a constructor cached by one thread visible to others; threads racing on first
   * use may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<SubscriptionPlanLinks>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SubscriptionPlanLinks").append(')')
    }

  override fun fromJson(reader: JsonReader): SubscriptionPlanLinks {
    var self: Link? = null
    var variant: Link? = null
    // Starts with all bits set; reading self clears bit 0 and reading variant clears bit 1. A bit
    // left set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          variant = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant",
              reader)
          mask0 = mask0 and (0x2).inv()
        }
        -1 -> {
          // The name and its value are both skipped so the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys read gives binary ...11111100, which is -4. With only "self" present the mask is
    // -2, so the reflective branch runs and variant gets its default.
    if (mask0 == -0x4) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return SubscriptionPlanLinks(
        self = self!!,
        variant = variant!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached, once only)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          SubscriptionPlanLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The final null fills the marker parameter; a null self or variant is only passed where its
      // mask bit is still set.
      return localConstructor.newInstance(
        self,
        variant,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionPlanLinks?) {
    // Null values are refused here; a nullable field needs this adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.name("variant")
    linkAdapter.toJson(writer, value_.variant)
    writer.endObject()
  }
}
