/*
 * Converts TopupsApiEmbeds to and from a JSON object with the keys "topup", "operator", "coverage"
 * and "render". The constructor gets one child adapter per value type from the given Moshi
 * instance, and both directions delegate each value to it. fromJson accepts the keys in any order
 * and records in a bitmask which ones appeared. It then builds the result with the plain
 * constructor, or with a reflectively found defaults constructor when some keys were absent.
 * toJson writes the four names in a fixed order.
 */
package com.fensanix.features.tickets.api

import com.fensanix.api.model.ApiRender
import com.fensanix.api.model.Operator
import com.fensanix.features.coverage.api.Coverage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupsApiEmbedsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopupsApiEmbeds>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson match on it, so reordering these strings would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "topup", 
      "operator", 
      "coverage", 
      "render")

  /**
   * The JSON key is "topup" while the property is topups; the final argument carries the property
   * name for Moshi's error reporting.
   */
  private val arrayListOfTopupAdapter: JsonAdapter<ArrayList<Topup>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Topup::class.java),
      emptySet(), "topups")

  private val nullableOperatorAdapter: JsonAdapter<Operator?> =
      moshi.adapter(Operator::class.java, emptySet(), "operator")

  private val nullableCoverageAdapter: JsonAdapter<Coverage?> =
      moshi.adapter(Coverage::class.java, emptySet(), "coverage")

  private val nullableApiRenderAdapter: JsonAdapter<ApiRender?> =
      moshi.adapter(ApiRender::class.java, emptySet(), "render")

  /**
   * Caches the reflective defaults constructor after its first lookup; if two threads race, each
   * finds an equivalent constructor and either one may be stored.
   */
  @Volatile
  private var constructorRef: Constructor<TopupsApiEmbeds>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TopupsApiEmbeds").append(')')
    }

  override fun fromJson(reader: JsonReader): TopupsApiEmbeds = try {
      reader.beginObject()
      // Starts with every bit set and each key read clears its own bit; for example, reading only
      // "topup" and "render" clears bits 0 and 3, leaving 0xfffffff6.
      var mask0 = -1
      var topups: ArrayList<Topup>? = null
      var operator: Operator? = null
      var coverage: Coverage? = null
      var render: ApiRender? = null
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          0 -> {
            
              topups = this.arrayListOfTopupAdapter.fromJson(reader)
            // An explicit JSON null for the list is rejected with an error naming both the
            // property and the key.
            if (topups == null) {
                throw Util.unexpectedNull("topups", "topup", reader)
              }
            mask0 = mask0 and 0x00000001.inv()
          }
          1 -> {
            
              // A JSON null is accepted here and still clears the bit, so it replaces the
              // constructor default with null.
              operator = this.nullableOperatorAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
          }
          2 -> {
            
              coverage = this.nullableCoverageAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
          }
          3 -> {
            
              render = this.nullableApiRenderAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
          }
          -1 -> {
            
              // Unknown keys are skipped name first, then value, so the reader stays on the next
              // key.
              reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // This equals -1 with all four low bits cleared, meaning every key appeared; topups cannot
      // be null here because branch 0 throws on null.
      if (mask0 == 0xfffffff0.toInt()) {
        @Suppress("UNCHECKED_CAST") 
        TopupsApiEmbeds(
            topups as java.util.ArrayList<Topup>,
            operator,
            coverage,
            render
        )
      } else {
        // Any bit still set tells the synthetic constructor to use that parameter's Kotlin default
        // and ignore the passed value; for a mask of 0xfffffffe, only the topups default is used.
        val localConstructor = this.constructorRef ?:
            TopupsApiEmbeds::class.java.getDeclaredConstructor(
            java.util.ArrayList::class.java,
            Operator::class.java,
            Coverage::class.java,
            ApiRender::class.java,
            Integer::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
        localConstructor.newInstance(
            topups,
            operator,
            coverage,
            render,
            mask0,
            null
        )
      }
    } catch (expected_: Throwable) {
      throw expected_
    }

  override fun toJson(writer: JsonWriter, value_: TopupsApiEmbeds?): Unit = try {
      // Null values are not written here; a nullSafe wrapper is needed for that.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("topup")
      this.arrayListOfTopupAdapter.toJson(writer, value_.topups)
      writer.name("operator")
      this.nullableOperatorAdapter.toJson(writer, value_.operator)
      writer.name("coverage")
      this.nullableCoverageAdapter.toJson(writer, value_.coverage)
      writer.name("render")
      this.nullableApiRenderAdapter.toJson(writer, value_.render)
      writer.endObject()
      Unit
    } catch (expected_: Throwable) {
      throw expected_
    }
}
