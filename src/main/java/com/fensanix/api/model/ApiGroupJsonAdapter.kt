/*
 * Converts ApiGroup to and from a JSON object with the keys title, property and value. Reading
 * matches each key against a prebuilt options table and hands its value to a single shared
 * nullable-string adapter. Unknown keys are skipped, and missing keys leave their field null.
 * Writing always emits the three names in a fixed order.
 */
package com.fensanix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ApiGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ApiGroup>() {
  /**
   * The index of each name here is the branch number used in fromJson: title 0, property 1, value
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "property",
      "value")

  /**
   * One adapter serves all three fields because each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiGroup").append(')') 
  }

  override fun fromJson(reader: JsonReader): ApiGroup {
    var title: String? = null
    var property: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index, or -1 for a key not in options.
      when (reader.selectName(options)) {
        0 -> title = this.nullableStringAdapter.fromJson(reader)
        1 -> property = this.nullableStringAdapter.fromJson(reader)
        2 -> value = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"title":"A"} this builds ApiGroup("A", null, null).
    return ApiGroup(title, property, value)
  }

  override fun toJson(writer: JsonWriter, value_: ApiGroup?) {
    // A null top-level value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("property")
    this.nullableStringAdapter.toJson(writer, value_.property)
    writer.name("value")
    this.nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
