/*
 * Converts between FundingSourcesApiEmbeds and a JSON object with a single funding_sources array,
 * handing each list element to a FundingSource adapter obtained from the Moshi instance. fromJson
 * reads the key and records in a bit mask whether it was seen. It then calls either the plain
 * constructor or a reflective defaults constructor that is cached in constructorRef. toJson always
 * writes the key.
 */
package com.fensanix.features.contactless.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FundingSourcesApiEmbedsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FundingSourcesApiEmbeds>() {

  /**
   * Index 0 from selectName means funding_sources, and every other name gives -1, so the when in
   * fromJson depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("funding_sources")

  private val listOfFundingSourceAdapter: JsonAdapter<List<FundingSource>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FundingSource::class.java),
      emptySet(), "fundingSources")

  @Volatile
  private var constructorRef: Constructor<FundingSourcesApiEmbeds>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FundingSourcesApiEmbeds").append(')')
  }

  override fun fromJson(reader: JsonReader): FundingSourcesApiEmbeds {
    var fundingSources: List<FundingSource>? = null
    // All bits start set, and clearing bit 0 records that fundingSources was read, so a value of
    // -2 means every defaultable parameter has a value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for the array throws instead of falling back to the default, and a
            // repeated key keeps the last value read.
            fundingSources = listOfFundingSourceAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("fundingSources", "funding_sources", reader)
            mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
        @Suppress("UNCHECKED_CAST")
        return FundingSourcesApiEmbeds(
            fundingSources = fundingSources as List<FundingSource>
        )
    } else {
      // When the key is absent the mask stays -1, so the defaults constructor fills fundingSources
      // from its declared default. The constructor is looked up once and reused on later calls.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          FundingSourcesApiEmbeds::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return constructorRef.newInstance(fundingSources, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FundingSourcesApiEmbeds?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("funding_sources")
    listOfFundingSourceAdapter.toJson(writer, value_.fundingSources)
    writer.endObject()
  }
}
