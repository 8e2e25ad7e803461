/*
 * Converts TopupEmbeds to and from a JSON object with the keys "passenger:class",
 * "activate:schedule", "coverage" and "operator", and hands each value to a Moshi adapter for its
 * type. fromJson matches names against a prebuilt Options list, reads each known value, skips
 * unknown ones and tracks the keys it has seen in a bit mask. When all four keys appear, it calls
 * the constructor directly. Otherwise it calls the default-argument constructor through
 * reflection, so the missing fields take the class's defaults. toJson always writes the four names
 * in the same order.
 */
package com.fensanix.features.tickets.api

import com.fensanix.api.model.Operator
import com.fensanix.features.coverage.api.Coverage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopupEmbeds>() {
  /**
   * Each name's position here is the index selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("passenger:class",
      "activate:schedule",
      "coverage",
      "operator")

  private val arrayListOfPassengerClassAdapter: JsonAdapter<ArrayList<PassengerClass>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, PassengerClass::class.java),
      emptySet(), "classes")

  private val nullableActivationScheduleAdapter: JsonAdapter<ActivationSchedule?> =
      moshi.adapter(ActivationSchedule::class.java, emptySet(), "schedule")

  private val coverageAdapter: JsonAdapter<Coverage> = moshi.adapter(Coverage::class.java,
      emptySet(), "coverage")

  private val operatorAdapter: JsonAdapter<Operator> = moshi.adapter(Operator::class.java,
      emptySet(), "operator")

  @Volatile
  private var constructorRef: Constructor<TopupEmbeds>? = null

  override fun fromJson(reader: JsonReader): TopupEmbeds {
    var classes: ArrayList<PassengerClass>? = null
    var schedule: ActivationSchedule? = null
    var coverage: Coverage? = null
    var operator: Operator? = null
    // Bits 0 to 3 stand for classes, schedule, coverage and operator, and each bit is cleared when
    // its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected for the three non-null fields, while schedule accepts one.
          classes = arrayListOfPassengerClassAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("classes", "passenger:class", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          schedule = nullableActivationScheduleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          coverage = coverageAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("coverage", "coverage", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          operator = operatorAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("operator_", "operator", reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only coverage and operator leaves mask0 at 0xfffffff3, so the
    // reflective path runs and classes and schedule get their defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      TopupEmbeds(
          classes = classes!!,
          schedule = schedule,
          coverage = coverage!!,
          operator = operator!!
      )
    } else {
      // The constructor is cached after the first lookup, and the null passed last fills the
      // constructor's marker parameter.
      val localConstructor: Constructor<TopupEmbeds> = this.constructorRef ?:
          TopupEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
              ActivationSchedule::class.java, Coverage::class.java, Operator::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      localConstructor.newInstance(
          classes,
          schedule,
          coverage,
          operator,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TopupEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passenger:class")
    arrayListOfPassengerClassAdapter.toJson(writer, value_.classes)
    writer.name("activate:schedule")
    nullableActivationScheduleAdapter.toJson(writer, value_.schedule)
    writer.name("coverage")
    coverageAdapter.toJson(writer, value_.coverage)
    writer.name("operator")
    operatorAdapter.toJson(writer, value_.operator)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("TopupEmbeds").append(')') }
}
