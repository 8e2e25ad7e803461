/*
 * Reads and writes ChargeEmbeds objects as JSON through Moshi, mapping the keys "journeys",
 * "retail" and "operator" onto its three properties with one delegate adapter per property type.
 * fromJson walks the object once and records in a bit mask which keys appeared. If all three
 * appeared it calls the constructor directly; otherwise it calls the Kotlin defaults constructor
 * by reflection. toJson writes all three keys in a fixed order.
 */
package com.fensanix.features.contactless.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ReplaceRangeToWithUntil", "DEPRECATION")
class ChargeEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<ChargeEmbeds>() {
  /**
   * The index of each name here is what selectName returns, so the when branches 0, 1 and 2 in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("journeys", "retail", "operator")

  private val listOfChargeJourneyAdapter: JsonAdapter<List<ChargeJourney>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChargeJourney::class.java),
      emptySet(), "journeys")

  private val listOfChargeRetailAdapter: JsonAdapter<List<ChargeRetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChargeRetail::class.java),
      emptySet(), "retail")

  private val nullableChargeOperatorAdapter: JsonAdapter<ChargeOperator?> =
      moshi.adapter(ChargeOperator::class.java, emptySet(), "operator")

  /**
   * Holds the reflective constructor after the first parse that needs it. It is volatile so other
   * threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<ChargeEmbeds>? = null

  /**
   * The capacity of 34 is the exact final length: 21 characters for the prefix, 12 for the name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChargeEmbeds").append(')')
    }

  override fun fromJson(reader: JsonReader): ChargeEmbeds {
    var journeys: List<ChargeJourney>? = null
    var retail: List<ChargeRetail>? = null
    var operator: ChargeOperator? = null

    // All bits start set, and reading a key clears its bit (bit 0 journeys, bit 1 retail, bit 2
    // operator). A bit that is still set marks a parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for this list throws here, while operator in branch 2 accepts
          // null.
          journeys = listOfChargeJourneyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("journeys", "journeys", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          retail = listOfChargeRetailAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("retail", "retail", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          operator = nullableChargeOperatorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys are consumed together with their values so the reader stays in step for
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 means bits 0 to 2 were all cleared, so every key was present and the !!
    // assertions below cannot fail.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      return ChargeEmbeds(
        journeys = journeys!!,
        retail = retail!!,
        operator = operator
      )
    } else {
      val localConstructor: Constructor<ChargeEmbeds> = this.constructorRef ?:
          ChargeEmbeds::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          ChargeOperator::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters to default, and the trailing
      // null fills the marker parameter. For example, if only "journeys" is read, the mask is
      // 0xFFFFFFFE, which leaves bits 1 and 2 set.
      return localConstructor.newInstance(
          journeys,
          retail,
          operator,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChargeEmbeds?) {
    // Null values are refused; a caller that must write null has to wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("journeys")
    listOfChargeJourneyAdapter.toJson(writer, value_.journeys)
    writer.name("retail")
    listOfChargeRetailAdapter.toJson(writer, value_.retail)
    writer.name("operator")
    nullableChargeOperatorAdapter.toJson(writer, value_.operator)
    writer.endObject()
  }
}
