/*
 * Converts Topup objects to and from JSON with Moshi, delegating each field to a type-specific
 * adapter obtained once from the Moshi instance at construction. fromJson reads keys in any order,
 * matches them by index against a fixed name table, and records in a bit mask which defaultable
 * fields were seen. When every defaultable field appeared, it calls the Topup constructor
 * directly. Otherwise it passes the mask to Kotlin's synthetic defaults constructor, looked up
 * once by reflection and cached, so absent fields take their declared defaults. toJson writes the
 * same sixteen keys in table order.
 */
package com.fensanix.features.tickets.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

internal class TopupJsonAdapter(moshi: Moshi) : JsonAdapter<Topup>() {
  /**
   * The order here is the contract with the when branches in fromJson: selectName returns the
   * matched key's position, so inserting or reordering a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "price", "type", "coverage", "quantity", "unit", "value", "start_date", "end_date",
      "activationExpiry", "entitlement", "voucherPurchasePrevented", "_links", "_embedded")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "price")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "startDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "voucherPurchasePrevented")

  private val topupLinksAdapter: JsonAdapter<TopupLinks> = moshi.adapter(TopupLinks::class.java,
      emptySet(), "links")

  private val topupEmbedsAdapter: JsonAdapter<TopupEmbeds> = moshi.adapter(TopupEmbeds::class.java,
      emptySet(), "embeds")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; racing threads may
   * each resolve it, but they all resolve the same signature.
   */
  @Volatile
  private var constructorRef: Constructor<Topup>? = null

  /**
   * A capacity of 27 is the exact length: 21 for the prefix, 5 for Topup and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Topup").append(')') }

  override fun fromJson(reader: JsonReader): Topup {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    // These zeros are only placeholders: if the key is absent, its mask bit stays set and the
    // defaults constructor substitutes the declared default.
    var price: Int? = 0
    var type: String? = null
    var coverage: String? = null
    var quantity: Int? = 0
    var unit: String? = null
    var value: Int? = 0
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var activationExpiry: String? = null
    var entitlement: String? = null
    var voucherPurchasePrevented: Boolean? = null
    var links: TopupLinks? = null
    var embeds: TopupEmbeds? = null
    // All 32 bits start set, and each defaultable field clears its own bit when present, from 0x8
    // for price up to 0x8000 for embeds. id, title and description have no bit, so bits 0 to 2
    // stay set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; its bit is already cleared, so the mask does
      // not change.
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null property throws, naming both the property and the
        // JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        // description clears no mask bit, so an absent key and an explicit null both pass null to
        // the constructor.
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> {
          price = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("price", "price", reader)
          mask = mask and (0x8).inv()
        }
        4 -> {
          type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
          mask = mask and (0x10).inv()
        }
        5 -> {
          coverage = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("coverage", "coverage", reader)
          mask = mask and (0x20).inv()
        }
        6 -> {
          quantity = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("quantity", "quantity", reader)
          mask = mask and (0x40).inv()
        }
        7 -> {
          unit = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("unit", "unit", reader)
          mask = mask and (0x80).inv()
        }
        8 -> {
          value = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("value__", "value", reader)
          mask = mask and (0x100).inv()
        }
        9 -> {
          // An explicit null still clears the bit, so "start_date": null yields null rather than
          // the property's default.
          startDate = nullableDateTimeAdapter.fromJson(reader)
          mask = mask and (0x200).inv()
        }
        10 -> {
          endDate = nullableDateTimeAdapter.fromJson(reader)
          mask = mask and (0x400).inv()
        }
        11 -> {
          activationExpiry = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x800).inv()
        }
        12 -> {
          entitlement = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x1000).inv()
        }
        13 -> {
          voucherPurchasePrevented = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0x2000).inv()
        }
        14 -> {
          links = topupLinksAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("links", "_links", reader)
          mask = mask and (0x4000).inv()
        }
        15 -> {
          embeds = topupEmbedsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("embeds", "_embedded", reader)
          mask = mask and (0x8000).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff0007 is the starting mask with bits 3 to 15 cleared, meaning all thirteen defaultable
    // fields were present. For example, omitting only unit leaves 0x80 set, which gives
    // 0xffff0087, so the reflective branch runs.
    return if (mask == 0xffff0007.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      Topup(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description,
          price = price as Int,
          type = type as String,
          coverage = coverage as String,
          quantity = quantity as Int,
          unit = unit as String,
          value = value as Int,
          startDate = startDate,
          endDate = endDate,
          activationExpiry = activationExpiry,
          entitlement = entitlement,
          voucherPurchasePrevented = voucherPurchasePrevented,
          links = links as TopupLinks,
          embeds = embeds as TopupEmbeds
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Topup> = this.constructorRef ?:
          Topup::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          DateTime::class.java, DateTime::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, TopupLinks::class.java, TopupEmbeds::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order, then the mask telling the constructor which
      // parameters to default, then null for the marker parameter. A missing id or title fails
      // before the call with an error naming it.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description,
          price,
          type,
          coverage,
          quantity,
          unit,
          value,
          startDate,
          endDate,
          activationExpiry,
          entitlement,
          voucherPurchasePrevented,
          links,
          embeds,
          mask,
          null)
    }
  }

  /**
   * This uses the same JSON names as the options table, so its output parses back through
   * fromJson.
   */
  override fun toJson(writer: JsonWriter, value: Topup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("coverage")
    stringAdapter.toJson(writer, value.coverage)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("value")
    intAdapter.toJson(writer, value.value)
    writer.name("start_date")
    nullableDateTimeAdapter.toJson(writer, value.startDate)
    writer.name("end_date")
    nullableDateTimeAdapter.toJson(writer, value.endDate)
    writer.name("activationExpiry")
    nullableStringAdapter.toJson(writer, value.activationExpiry)
    writer.name("entitlement")
    nullableStringAdapter.toJson(writer, value.entitlement)
    writer.name("voucherPurchasePrevented")
    nullableBooleanAdapter.toJson(writer, value.voucherPurchasePrevented)
    writer.name("_links")
    topupLinksAdapter.toJson(writer, value.links)
    writer.name("_embedded")
    topupEmbedsAdapter.toJson(writer, value.embeds)
    writer.endObject()
  }
}
