/*
 * Maps a JSON object with id, expires_at, funding_source_token and _links onto TokenisationRequest
 * and back. id and the DateTime expires_at are required: a null value throws while reading, and a
 * missing key throws after the object ends. funding_source_token and _links are the defaultable
 * parameters, tracked by bits 2 and 3 of a mask. That mask decides between the direct constructor
 * and a reflective defaults constructor cached in constructorRef. The nested _links object goes
 * through the TokenisationApiResponseLinks adapter obtained from Moshi.
 */
package com.fensanix.features.contactless.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class TokenisationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenisationRequest>() {

  /**
   * Option indices 0 to 3 follow this order and must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "expires_at", "funding_source_token", "_links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "exiresAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val tokenisationApiResponseLinksAdapter: JsonAdapter<TokenisationApiResponseLinks> =
      moshi.adapter(TokenisationApiResponseLinks::class.java, emptySet(), "_links")

  @Volatile
  private var constructorRef: Constructor<TokenisationRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TokenisationRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): TokenisationRequest {
    var id: String? = null
    var exiresAt: DateTime? = null
    var token: String? = null
    var links: TokenisationApiResponseLinks? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Required fields clear no mask bit; whether they were present is checked by the null
            // tests after endObject.
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            exiresAt = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exiresAt",
                "expires_at", reader)
        }
        2 -> {
            token = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> {
            // _links may be left out, in which case its default is used, but an explicit null is
            // rejected.
            links = tokenisationApiResponseLinksAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("_links", "_links", reader)
            mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 2 and 3 cleared is -13, while bits 0 and 1 stay set because id and exiresAt
    // have no defaults. An object that has a token but no _links leaves the mask at -5 and takes
    // the reflective path.
    if (mask0 == -13) {
       return TokenisationRequest(
           id = id ?: throw Util.missingProperty("id", "id", reader),
           exiresAt = exiresAt ?: throw Util.missingProperty("exiresAt", "expires_at", reader),
           token = token,
           _links = links as TokenisationApiResponseLinks
       )
    } else {
      val constructorRef = this.constructorRef ?:
          TokenisationRequest::class.java.getDeclaredConstructor(String::class.java,
          DateTime::class.java, String::class.java, TokenisationApiResponseLinks::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // A missing id or expires_at throws a missing-property error before the constructor is
      // called.
      return constructorRef.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
          exiresAt ?: throw Util.missingProperty("exiresAt", "expires_at", reader),
          token, links, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TokenisationRequest?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("expires_at")
    dateTimeAdapter.toJson(writer, value_.exiresAt)
    writer.name("funding_source_token")
    // funding_source_token is written even when token is null, through the nullable adapter.
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("_links")
    tokenisationApiResponseLinksAdapter.toJson(writer, value_._links)
    writer.endObject()
  }
}
