/*
 * Reads and writes TokenisationApiResponseLinks as a JSON object with self and tokenise_card keys.
 * Both fields are Link values, handled by two adapters from Moshi: one rejects null and the other
 * accepts it. fromJson clears one mask bit for each key it sees. Only when both keys were seen
 * does it call the constructor directly; otherwise it passes the mask to the cached defaults
 * constructor.
 */
package com.fensanix.features.contactless.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenisationApiResponseLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenisationApiResponseLinks>() {

  private val options: JsonReader.Options = JsonReader.Options.of("self", "tokenise_card")

  /**
   * Used for self, so a JSON null there raises an error instead of producing a null field.
   */
  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java,
      emptySet(), "tokenise")

  @Volatile
  private var constructorRef: Constructor<TokenisationApiResponseLinks>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("TokenisationApiResponseLinks").append(')')
  }

  override fun fromJson(reader: JsonReader): TokenisationApiResponseLinks {
    var self: Link? = null
    var tokenise: Link? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
            mask0 = mask0 and 1.inv()
        }
        1 -> {
            // An explicit null is accepted and still counts as present, so it clears bit 1 and the
            // field is not defaulted.
            tokenise = nullableLinkAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is -4. For example, an object with only self leaves the mask at
    // -3 and takes the reflective path, so tokenise gets its declared default.
    if (mask0 == -4) {
        return TokenisationApiResponseLinks(
            self = self as Link,
            tokenise = tokenise
        )
    } else {
      val constructorRef = this.constructorRef ?:
          TokenisationApiResponseLinks::class.java.getDeclaredConstructor(Link::class.java,
          Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return constructorRef.newInstance(
          self,
          tokenise,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TokenisationApiResponseLinks?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    // tokenise_card is written on every call, and a null link is passed to the nullable adapter.
    writer.name("tokenise_card")
    nullableLinkAdapter.toJson(writer, value_.tokenise)
    writer.endObject()
  }
}
