/*
 * Converts JSON objects to UserTicketEmbeds and back with Moshi, handing each of six properties to
 * a nested adapter fetched from the Moshi instance at construction. fromJson matches keys against
 * a fixed options table and records which keys appeared in a bitmask. It then calls the
 * constructor directly or, when a key was absent, calls a constructor that takes the mask so the
 * class supplies defaults. toJson writes the six keys in the same order as the options table, and
 * the cached reflective constructor is the only mutable state shared between calls.
 */
package com.fensanix.features.tickets.api

import com.fensanix.features.coverage.api.Coverage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserTicketEmbedsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserTicketEmbeds>() {
  /**
   * The order of these names fixes the indices selectName returns in fromJson, so reordering them
   * means changing the when branches too; keys differ from property names, e.g. "passenger:class"
   * feeds passengerClasses.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topup", "word",
      "passenger:class", "activate:schedule", "coverage", "barcode")

  private val arrayListOfTopupAdapter: JsonAdapter<ArrayList<Topup>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Topup::class.java),
      emptySet(), "topups")

  private val arrayListOfWordAdapter: JsonAdapter<ArrayList<Word>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Word::class.java),
      emptySet(), "wordsOfTheDay")

  private val arrayListOfPassengerClassAdapter: JsonAdapter<ArrayList<PassengerClass>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, PassengerClass::class.java),
      emptySet(), "passengerClasses")

  private val userTicketActivateScheduleAdapter: JsonAdapter<UserTicketActivateSchedule> =
      moshi.adapter(UserTicketActivateSchedule::class.java, emptySet(), "activateSchedule")

  private val coverageAdapter: JsonAdapter<Coverage> =
      moshi.adapter(Coverage::class.java, emptySet(), "coverage")

  /**
   * This is the only nested adapter whose null result is accepted; the other five throw when the
   * JSON value is null.
   */
  private val nullableUserTicketBarcodeAdapter: JsonAdapter<UserTicketBarcode?> =
      moshi.adapter(UserTicketBarcode::class.java, emptySet(), "barcode")

  /**
   * Filled on the first read that lacks a key; Volatile publishes the reference to other threads,
   * and a race only makes the lookup run twice.
   */
  @Volatile
  private var constructorRef: Constructor<UserTicketEmbeds>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserTicketEmbeds").append(')')
    }

  override fun fromJson(reader: JsonReader): UserTicketEmbeds {
    var topups: ArrayList<Topup>? = null
    var wordsOfTheDay: ArrayList<Word>? = null
    var passengerClasses: ArrayList<PassengerClass>? = null
    var activateSchedule: UserTicketActivateSchedule? = null
    var coverage: Coverage? = null
    var barcode: UserTicketBarcode? = null
    // Starts with all 32 bits set; each key read clears its own bit, from 0x1 for topup up to 0x20
    // for barcode, so a bit still set marks a parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to a default; only a missing key
          // yields the default.
          topups = arrayListOfTopupAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("topups", "topup", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          wordsOfTheDay = arrayListOfWordAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("wordsOfTheDay", "word", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          passengerClasses = arrayListOfPassengerClassAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("passengerClasses", "passenger:class", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          activateSchedule = userTicketActivateScheduleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("activateSchedule", "activate:schedule", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          coverage = coverageAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("coverage", "coverage", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          barcode = nullableUserTicketBarcodeAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null barcode reaches
          // the object as null rather than as the default.
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with its low six bits cleared, meaning all six keys were seen; if only
    // barcode is absent, mask0 is 0xffffffe0 and the else branch runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserTicketEmbeds(
        topups as ArrayList<Topup>,
        wordsOfTheDay as ArrayList<Word>,
        passengerClasses as ArrayList<PassengerClass>,
        activateSchedule as UserTicketActivateSchedule,
        coverage as Coverage,
        barcode
      )
    } else {
      // Looks up the constructor taking the six property types plus an int mask and a marker type,
      // and the trailing null passed below fills the marker slot.
      val localConstructor: Constructor<UserTicketEmbeds> = this.constructorRef ?:
          UserTicketEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
          ArrayList::class.java, ArrayList::class.java,
          UserTicketActivateSchedule::class.java, Coverage::class.java,
          UserTicketBarcode::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Properties never read are passed as null, and the constructor uses the set bits of mask0
      // to substitute their defaults.
      return localConstructor.newInstance(
          topups,
          wordsOfTheDay,
          passengerClasses,
          activateSchedule,
          coverage,
          barcode,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, barcode included when null; whether that null is emitted depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UserTicketEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topup")
    arrayListOfTopupAdapter.toJson(writer, value_.topups)
    writer.name("word")
    arrayListOfWordAdapter.toJson(writer, value_.wordsOfTheDay)
    writer.name("passenger:class")
    arrayListOfPassengerClassAdapter.toJson(writer, value_.passengerClasses)
    writer.name("activate:schedule")
    userTicketActivateScheduleAdapter.toJson(writer, value_.activateSchedule)
    writer.name("coverage")
    coverageAdapter.toJson(writer, value_.coverage)
    writer.name("barcode")
    nullableUserTicketBarcodeAdapter.toJson(writer, value_.barcode)
    writer.endObject()
  }
}
