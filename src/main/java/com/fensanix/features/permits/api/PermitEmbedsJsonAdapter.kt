/*
 * Moshi adapter that reads and writes PermitEmbeds as a JSON object with "passenger:class" and
 * "coverage" keys. fromJson decodes each known key through a delegate adapter, skips unknown keys
 * and records in a bitmask which fields appeared. It then calls the plain constructor when both
 * fields appeared, and a reflective default-argument constructor otherwise. toJson always writes
 * both keys.
 */
package com.fensanix.features.permits.api

import com.fensanix.features.coverage.api.Coverage
import com.fensanix.features.tickets.api.PassengerClass
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressWarnings("RedundantVisibilityModifier")
class PermitEmbedsJsonAdapter(moshi: Moshi): JsonAdapter<PermitEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("passenger:class", "coverage")

  private val arrayListOfPassengerClassAdapter: JsonAdapter<ArrayList<PassengerClass>> =
      moshi.adapter<ArrayList<PassengerClass>>(Types.newParameterizedType(ArrayList::class.java,
      PassengerClass::class.java), setOf(),	"passengerClasses")

  private val coverageAdapter: JsonAdapter<Coverage> = moshi.adapter<Coverage>(Coverage::class.java,
      setOf(), "coverage")

  @Volatile
  private var constructorRef: Constructor<PermitEmbeds>? = null

  /**
   * Capacity 34 is exactly the length of "GeneratedJsonAdapter(PermitEmbeds)".
   */
  override fun toString(): String = buildString(34) {
		append("GeneratedJsonAdapter(").append("PermitEmbeds").append(')')
	}

  override fun fromJson(reader: JsonReader): PermitEmbeds {
    var passengerClasses: ArrayList<PassengerClass>? = null
    var coverage: Coverage? = null
    // All bits set means every field still needs its default: bit 0 is passengerClasses and bit 1
    // is coverage. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws rather than falling back to the default.
          passengerClasses = arrayListOfPassengerClassAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("passengerClasses", "passenger:class", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          coverage = coverageAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("coverage", "coverage", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 0 and 1 gives 0xfffffffc. Only then are both locals known
    // to be non-null.
    if (mask0 == 0xfffffffc.toInt()) {
      return PermitEmbeds(
        passengerClasses = passengerClasses!!,
        coverage = coverage!!
      )
    } else {
      // The default-argument constructor is looked up by reflection and stored in constructorRef
      // for later calls. The mask tells it which parameters take their defaults. For example,
      // 0xfffffffd means only coverage was read, so passengerClasses gets its default.
      val localConstructor: Constructor<PermitEmbeds> = this.constructorRef ?:
          PermitEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java, Coverage::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        passengerClasses,
        coverage,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PermitEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passenger:class")
    arrayListOfPassengerClassAdapter.toJson(writer, value_.passengerClasses)
    writer.name("coverage")
    coverageAdapter.toJson(writer, value_.coverage)
    writer.endObject()
  }
}
