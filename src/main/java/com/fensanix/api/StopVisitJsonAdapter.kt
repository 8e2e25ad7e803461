/*
 * Converts StopVisit to and from JSON with Moshi. fromJson reads each known key into a local and
 * clears one bit of mask0 for each key it sees. When all six keys are present it calls the primary
 * constructor. Otherwise it calls Kotlin's synthetic default constructor with the mask, so the
 * parameters that were not seen take their declared defaults. toJson writes every property under
 * its JSON name in a fixed order through the same per-type adapters.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A generated `JsonAdapter` for [StopVisit].
 */
@Suppress("unused")
class StopVisitJsonAdapter(moshi: Moshi) : JsonAdapter<StopVisit>() {
  /**
   * selectName returns the index of a name in this list, so the when branches 0 to 5 in fromJson
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayTime", "aimedDepartureTime",
      "expectedDepartureTime", "destinationName", "_links", "_nonce")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "aimedDepartureTime")

  private val stopVisitLinksAdapter: JsonAdapter<StopVisitLinks> = moshi.adapter(StopVisitLinks::class.java,
      emptySet(), "links")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "_nonce")

  @Volatile
  private var constructorRef: Constructor<StopVisit>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StopVisit").append(')') }

  override fun fromJson(reader: JsonReader): StopVisit {
    var displayTime: String? = null
    var aimedDepartureTime: String? = null
    var expectedDepartureTime: String? = null
    var destinationName: String? = null
    var links: StopVisitLinks? = null
    // _nonce starts at 0L, so it is never null even when the key is absent, but only the mask
    // decides whether the default is used.
    var _nonce: Long? = 0L
    // All bits start set, and each key that is read clears its own bit. For example, if only
    // displayTime and _links are seen, -1 and not 1 gives -2, and -2 and not 16 gives -18.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options return -1, and their values are skipped whole, so extra keys in the
      // JSON are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // displayTime is non-null in StopVisit, so an explicit JSON null throws a
          // JsonDataException here instead of falling back to the empty-string default.
          displayTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayTime",
              "displayTime", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          aimedDepartureTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          expectedDepartureTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          destinationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          links = stopVisitLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
              "_links", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          _nonce = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_nonce", "_nonce",
              reader)
          mask0 = mask0 and 32.inv()
        }
      }
    }
    reader.endObject()
    // Every property was present, so the primary constructor can be used directly
    if (mask0 == -64) {
      return StopVisit(
        displayTime = displayTime!!,
        aimedDepartureTime = aimedDepartureTime,
        expectedDepartureTime = expectedDepartureTime,
        destinationName = destinationName,
        links = links!!,
        _nonce = _nonce!!
      )
    }
    // Missing properties take their defaults through the synthetic constructor
    val localConstructor = this.constructorRef ?:
      StopVisit::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, StopVisitLinks::class.java,
          java.lang.Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The synthetic constructor uses the default for each parameter whose bit is still set in
    // mask0, so the null locals passed for absent keys are ignored. The trailing null fills the
    // DefaultConstructorMarker slot.
    return localConstructor.newInstance(
      displayTime,
      aimedDepartureTime,
      expectedDepartureTime,
      destinationName,
      links,
      _nonce,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: StopVisit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayTime")
    stringAdapter.toJson(writer, value_.displayTime)
    writer.name("aimedDepartureTime")
    nullableStringAdapter.toJson(writer, value_.aimedDepartureTime)
    writer.name("expectedDepartureTime")
    nullableStringAdapter.toJson(writer, value_.expectedDepartureTime)
    writer.name("destinationName")
    nullableStringAdapter.toJson(writer, value_.destinationName)
    writer.name("_links")
    stopVisitLinksAdapter.toJson(writer, value_.links)
    writer.name("_nonce")
    longAdapter.toJson(writer, value_._nonce)
    writer.endObject()
  }
}
