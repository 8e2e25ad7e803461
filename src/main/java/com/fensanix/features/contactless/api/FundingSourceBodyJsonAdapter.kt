/*
 * Converts FundingSourceBody, a request body that carries a card token, to and from a JSON object
 * whose only key is client_card_token.
 */
package com.fensanix.features.contactless.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FundingSourceBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FundingSourceBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client_card_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FundingSourceBody").append(')') }

  override fun fromJson(reader: JsonReader): FundingSourceBody? {
    // token has no default, so the object is built directly, with no mask or reflective
    // constructor.
    var token: String? = null
    reader.beginObject()
    // If the client_card_token key repeats, each read overwrites the last, so the final value
    // wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader)
          if (token == null) {
            throw Util.unexpectedNull("token", "client_card_token", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null value has already thrown inside the loop. A key that never appeared throws here
    // instead, once the whole object has been read.
    return FundingSourceBody(
        token = token ?: throw Util.missingProperty("token", "client_card_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FundingSourceBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_card_token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
