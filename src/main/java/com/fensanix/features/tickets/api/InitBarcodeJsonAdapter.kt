/*
 * Turns JSON objects into InitBarcode and back for Moshi. fromJson collects each known field into
 * a nullable local, then builds the object. Every constructor field must be present, while
 * provider is optional. provider is not a constructor parameter, so it is assigned after
 * construction. toJson writes the five constructor fields and provider.
 */
package com.fensanix.features.tickets.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InitBarcodeJsonAdapter(moshi: Moshi) : JsonAdapter<InitBarcode>() {
  /**
   * selectName returns the index of a name in this list, so the order here must match the branch
   * numbers 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("staticRecord", "signature",
      "transientKey", "transientKeyVersion", "validFor", "provider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "staticRecord")

  /**
   * Int::class.javaPrimitiveType asks Moshi for its adapter for primitive int values.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "transientKeyVersion")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("InitBarcode").append(')') }

  override fun fromJson(reader: JsonReader): InitBarcode {
    var staticRecord: String? = null
    var signature: String? = null
    var transientKey: String? = null
    var transientKeyVersion: Int? = null
    var validFor: Int? = null
    var provider: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options gives -1, and its name and value are both skipped, so extra JSON
      // fields are ignored.
      when (reader.selectName(options)) {
        0 -> staticRecord = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staticRecord", "staticRecord", reader)
        1 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature", "signature", reader)
        2 -> transientKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transientKey", "transientKey", reader)
        3 -> transientKeyVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transientKeyVersion", "transientKeyVersion", reader)
        4 -> validFor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFor", "validFor", reader)
        // provider may be absent, but an explicit JSON null still throws here.
        5 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read. For example, JSON lacking
    // "signature" throws a missing-property error even if every other field is valid.
    return InitBarcode(
        staticRecord = staticRecord ?: throw Util.missingProperty("staticRecord", "staticRecord", reader),
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        transientKey = transientKey ?: throw Util.missingProperty("transientKey", "transientKey", reader),
        transientKeyVersion = transientKeyVersion ?: throw Util.missingProperty("transientKeyVersion", "transientKeyVersion", reader),
        validFor = validFor ?: throw Util.missingProperty("validFor", "validFor", reader)
    ).apply {
      // When the JSON has no provider, the value the object already held after construction is
      // kept.
      this.provider = provider ?: this.provider
    }
  }

  /**
   * A null value throws; callers that need nulls must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: InitBarcode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("staticRecord")
    stringAdapter.toJson(writer, value_.staticRecord)
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("transientKey")
    stringAdapter.toJson(writer, value_.transientKey)
    writer.name("transientKeyVersion")
    intAdapter.toJson(writer, value_.transientKeyVersion)
    writer.name("validFor")
    intAdapter.toJson(writer, value_.validFor)
    // provider is written alongside the constructor fields, so JSON this adapter writes carries it
    // for fromJson to read back.
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }
}
