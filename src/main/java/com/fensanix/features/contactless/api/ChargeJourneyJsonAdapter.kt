/*
 * Converts ChargeJourney objects to and from a JSON object with twelve snake_case keys. Each value
 * goes to a Moshi adapter chosen by its type and nullability, and one adapter per type is shared
 * by every property of that type. fromJson accepts keys in any order, skips unknown ones and
 * tracks in mask0 which optional properties were seen. total_adjustment_amount, start_location and
 * start_date_time are required and are checked after the object closes. When every optional key
 * was present, the constructor is called directly; otherwise a cached defaults constructor is
 * invoked by reflection with the mask.
 */
package com.fensanix.features.contactless.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

@Suppress("ReplaceRangeToWithUntil", "DEPRECATION")
class ChargeJourneyJsonAdapter(moshi: Moshi) : JsonAdapter<ChargeJourney>() {
  /**
   * The position of each name is the index that the when in fromJson switches on. Reordering this
   * list means renumbering the branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("charge_amount", "fare_amount",
      "total_adjustment_amount", "adjustment_product_applied", "description", "route",
      "start_location", "end_location", "start_date_time", "end_date_time", "is_complete",
      "fare_type")

  /**
   * The last argument only names the property in error messages; this same adapter also reads and
   * writes fare.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "charge")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "adjustedPrice")

  /**
   * This adapter is shared by adjustedProduct, description, route, endLocation and type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "adjustedProduct")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startLocation")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "startDateTime")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "endDateTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "complete")

  /**
   * Filled on the first parse that lacks an optional key and reused by every later one.
   */
  @Volatile
  private var constructorRef: Constructor<ChargeJourney>? = null

  /**
   * 35 is the exact length: 21 characters for the prefix, 13 for ChargeJourney and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ChargeJourney").append(')')
    }

  override fun fromJson(reader: JsonReader): ChargeJourney {
    var charge: Int? = null
    var fare: Int? = null
    var adjustedPrice: Int? = null
    var adjustedProduct: String? = null
    var description: String? = null
    var route: String? = null
    var startLocation: String? = null
    var endLocation: String? = null
    var startDateTime: DateTime? = null
    var endDateTime: DateTime? = null
    // Starts at false only because the type is primitive. If is_complete is absent, bit 10 stays
    // set and the reflective path marks the parameter for defaulting instead of relying on this
    // false.
    var complete: Boolean = false
    var type: String? = null

    // A cleared bit n means the optional parameter at position n was read. The required parameters
    // at positions 2, 6 and 8 never clear their bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          charge = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fare = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Required properties clear no mask bit; whether they are present is decided by the null
          // checks after the loop.
          adjustedPrice = intAdapter.fromJson(reader)
          if (adjustedPrice == null) {
            throw Util.unexpectedNull("adjustedPrice", "total_adjustment_amount", reader)
          }
        }
        3 -> {
          adjustedProduct = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          route = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startLocation = stringAdapter.fromJson(reader)
          if (startLocation == null) {
            throw Util.unexpectedNull("startLocation", "start_location", reader)
          }
        }
        7 -> {
          endLocation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          startDateTime = dateTimeAdapter.fromJson(reader)
          if (startDateTime == null) {
            throw Util.unexpectedNull("startDateTime", "start_date_time", reader)
          }
        }
        9 -> {
          endDateTime = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // A JSON null for is_complete throws rather than falling back to false.
          complete = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("complete", "is_complete", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff144 leaves only bits 2, 6 and 8 of the low twelve set (0x144 is binary 0001 0100
    // 0100), meaning every optional key was read. For example, omitting fare_amount also leaves
    // bit 1 set, which gives 0xfffff146 and takes the reflective branch.
    if (mask0 == 0xfffff144.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (adjustedPrice == null) {
        // This is reached only when the key never appeared, since an explicit null already threw
        // inside the loop. Required keys are outside the mask, so the same checks are repeated in
        // the other branch.
        throw Util.missingProperty("adjustedPrice", "total_adjustment_amount", reader)
      }
      if (startLocation == null) {
        throw Util.missingProperty("startLocation", "start_location", reader)
      }
      if (startDateTime == null) {
        throw Util.missingProperty("startDateTime", "start_date_time", reader)
      }
      return ChargeJourney(
          charge = charge,
          fare = fare,
          adjustedPrice = adjustedPrice,
          adjustedProduct = adjustedProduct,
          description = description,
          route = route,
          startLocation = startLocation,
          endLocation = endLocation,
          startDateTime = startDateTime,
          endDateTime = endDateTime,
          complete = complete,
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ChargeJourney> = this.constructorRef ?:
          ChargeJourney::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          DateTime::class.java, DateTime::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (adjustedPrice == null) {
        throw Util.missingProperty("adjustedPrice", "total_adjustment_amount", reader)
      }
      if (startLocation == null) {
        throw Util.missingProperty("startLocation", "start_location", reader)
      }
      if (startDateTime == null) {
        throw Util.missingProperty("startDateTime", "start_date_time", reader)
      }
      // The arguments follow the declared parameter order, then mask0 with a set bit for each
      // absent optional key, then null for the marker parameter.
      return localConstructor.newInstance(
          charge,
          fare,
          adjustedPrice,
          adjustedProduct,
          description,
          route,
          startLocation,
          endLocation,
          startDateTime,
          endDateTime,
          complete,
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChargeJourney?) {
    // Null input throws; wrap this adapter with nullSafe() to serialize nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, and null values of the nullable
    // properties are passed unchanged to their adapters.
    writer.beginObject()
    writer.name("charge_amount")
    nullableIntAdapter.toJson(writer, value_.charge)
    writer.name("fare_amount")
    nullableIntAdapter.toJson(writer, value_.fare)
    writer.name("total_adjustment_amount")
    intAdapter.toJson(writer, value_.adjustedPrice)
    writer.name("adjustment_product_applied")
    nullableStringAdapter.toJson(writer, value_.adjustedProduct)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("route")
    nullableStringAdapter.toJson(writer, value_.route)
    writer.name("start_location")
    stringAdapter.toJson(writer, value_.startLocation)
    writer.name("end_location")
    nullableStringAdapter.toJson(writer, value_.endLocation)
    writer.name("start_date_time")
    dateTimeAdapter.toJson(writer, value_.startDateTime)
    writer.name("end_date_time")
    nullableDateTimeAdapter.toJson(writer, value_.endDateTime)
    writer.name("is_complete")
    booleanAdapter.toJson(writer, value_.complete)
    writer.name("fare_type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
