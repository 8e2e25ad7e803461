/*
 * Converts TicketerBarcode to and from JSON with Moshi, handing each field to a String, DateTime
 * or key-list adapter taken from the Moshi instance at construction. fromJson reads every known
 * field into a local and uses a bitmask to record which defaulted constructor parameters were
 * present. It then builds the object either directly or through Kotlin's synthetic defaults
 * constructor, and sets provider last. toJson writes the same seven names in a fixed order.
 */
package com.fensanix.features.tickets.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * A `JsonAdapter` for [TicketerBarcode].
 */
class TicketerBarcodeJsonAdapter(moshi: Moshi) : JsonAdapter<TicketerBarcode>() {
  /**
   * selectName returns an index into this list, so the when branches 0 through 6 depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "ticketId", "validFrom",
      "payload", "signature", "keys", "provider")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "validFrom")
  private val arrayListOfTicketerBarcodeKeyAdapter: JsonAdapter<ArrayList<TicketerBarcodeKey>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, TicketerBarcodeKey::class.java),
      emptySet(), "keys")

  override fun toString(): String = StringBuilder(37)
      .append("GeneratedJsonAdapter(").append("TicketerBarcode").append(')')
      .toString()

  @Volatile
  private var constructorRef: Constructor<TicketerBarcode>? = null

  override fun fromJson(reader: JsonReader): TicketerBarcode? {
    var userId: String? = null
    var ticketId: String? = null
    var validFrom: DateTime? = null
    var payload: String? = null
    var signature: String? = null
    var keys: ArrayList<TicketerBarcodeKey>? = null
    var provider: String? = null

    // All bits start set. A cleared bit marks a defaulted parameter that the JSON supplied:
    // validFrom uses bit 2 and keys uses bit 5, matching their constructor positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
          // An explicit JSON null throws here, while a name that is absent is only caught after
          // the loop.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "userId", reader)
        }

      1 -> {
          ticketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketId",
              "ticketId", reader)
        }

      2 -> {
          validFrom = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom",
              "validFrom", reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }

      3 -> {
          payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
              "payload", reader)
        }

      4 -> {
          signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
              "signature", reader)
        }

      5 -> {
          keys = arrayListOfTicketerBarcodeKeyAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("keys", "keys", reader)

          mask0 = mask0 and 0xffffffdf.toInt()
        }

      6 -> {
          provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
        }

      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: TicketerBarcode
    // 0xffffffdb is -1 with bits 2 and 5 cleared, which means both validFrom and keys were read
    // and the casts below succeed. If only keys arrives, mask0 stays 0xffffffdf with bit 2 still
    // set, so the else branch lets the class default validFrom to the current time.
    if (mask0 == 0xffffffdb.toInt()) {
      // All parameters with defaults are set, invoke the constructor.
      result = TicketerBarcode(
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          ticketId = ticketId ?: throw Util.missingProperty("ticketId", "ticketId", reader),
          validFrom = validFrom as DateTime,
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
          signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
          keys = keys as ArrayList<TicketerBarcodeKey>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TicketerBarcode> = this.constructorRef ?:
          TicketerBarcode::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          DateTime::class.java, String::class.java, String::class.java,
          ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The reflective lookup is cached in constructorRef, so it runs only the first time a
      // default is needed. Each bit still set tells this constructor to use that parameter's
      // default, and the trailing null fills the marker parameter.
      result = localConstructor.newInstance(
          userId ?: throw Util.missingProperty("userId", "userId", reader),
          ticketId ?: throw Util.missingProperty("ticketId", "ticketId", reader),
          validFrom,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          signature ?: throw Util.missingProperty("signature", "signature", reader),
          keys,
          mask0,
          null)
    }
    // When the JSON has no provider, the object keeps whatever provider it already holds.
    result.provider = provider ?: result.provider
    return result
  }

  override fun toJson(writer: JsonWriter, value_: TicketerBarcode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("ticketId")
    stringAdapter.toJson(writer, value_.ticketId)
    writer.name("validFrom")
    dateTimeAdapter.toJson(writer, value_.validFrom)
    writer.name("payload")
    stringAdapter.toJson(writer, value_.payload)
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("keys")
    arrayListOfTicketerBarcodeKeyAdapter.toJson(writer, value_.keys)
    // provider is written even though fromJson treats it as optional, so a round trip keeps it.
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }
}
