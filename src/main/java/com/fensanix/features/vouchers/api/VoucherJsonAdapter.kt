/*
 * Converts Voucher objects to and from JSON with Moshi, handing each property to an adapter taken
 * from the Moshi instance at construction. Reading matches keys against a fixed option list,
 * collects values in local variables and records in a bit mask which of the eight properties
 * appeared. If every key was present, the primary constructor builds the object. Otherwise a
 * default-arguments constructor is found by reflection, cached, and called with the mask. Writing
 * emits the same eight keys in a fixed order.
 */
package com.fensanix.features.vouchers.api

import com.fensanix.api.Links
import com.fensanix.features.checkout.api.Recipient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class VoucherJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Voucher>() {
  /**
   * selectName returns indices in this order, and the when branches in fromJson depend on it, so
   * reordering these names without renumbering the branches would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "purchaseDate", "purchasedBy", "claimedBy", "claimedDate", "recipient", "_embedded",
      "_links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val datetimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "purchaseDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "purchasedBy")

  private val nullableDatetimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "claimedDate")

  private val nullableRecipientAdapter: JsonAdapter<Recipient?> = moshi.adapter(Recipient::class.java,
      emptySet(), "recipient")

  private val voucherEmbedsAdapter: JsonAdapter<VoucherEmbeds> = moshi.adapter(VoucherEmbeds::class.java,
      emptySet(), "embeds")

  private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(),
      "links")

  /**
   * Holds the constructor after the first reflective lookup. Concurrent first calls may each do
   * the lookup and store the same constructor, and Volatile makes the stored reference visible to
   * other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Voucher>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Voucher)"

  override fun fromJson(reader: JsonReader): Voucher {
    var code: String? = null
    var purchaseDate: DateTime? = null
    var purchasedBy: String? = null
    var claimedBy: String? = null
    var claimedDate: DateTime? = null
    var recipient: Recipient? = null
    var embeds: VoucherEmbeds? = null
    var links: Links? = null
    // Starts with all 32 bits set. Each recognised key clears its own bit, from code at bit 0 to
    // links at bit 7, so any bit still set marks an absent property.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Explicit JSON null is rejected for code, purchaseDate, embeds and links. The nullable
          // properties accept null and still clear their bit, so a present null stays null instead
          // of taking the default-arguments path. A repeated key overwrites the earlier value.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          purchaseDate = datetimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("purchaseDate", "purchaseDate", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          purchasedBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          claimedBy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          claimedDate = nullableDatetimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          recipient = nullableRecipientAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          embeds = voucherEmbedsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embeds",
              "_embedded", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the eight low bits can be cleared, so full presence leaves exactly 0xffffff00. If
    // claimedBy is missing, for example, bit 3 stays set, the mask is 0xffffff08, and the
    // reflective path runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters are present, therefore we can call the constructor directly.
      // Otherwise, the synthetic default-arguments constructor is used.
      return Voucher(
          code!!,
          purchaseDate!!,
          purchasedBy,
          claimedBy,
          claimedDate,
          recipient,
          embeds!!,
          links!!
      )
    }
    val localConstructor = this.constructorRef ?:
        Voucher::class.java.getDeclaredConstructor(String::class.java, DateTime::class.java,
        String::class.java, String::class.java, DateTime::class.java, Recipient::class.java,
        VoucherEmbeds::class.java, Links::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The mask tells the constructor which arguments to replace with their declared defaults, and
    // the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        code,
        purchaseDate,
        purchasedBy,
        claimedBy,
        claimedDate,
        recipient,
        embeds,
        links,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Voucher?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written each time, in this order. Whether null values for purchasedBy,
    // claimedBy, claimedDate or recipient appear in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("purchaseDate")
    datetimeAdapter.toJson(writer, value_.purchaseDate)
    writer.name("purchasedBy")
    nullableStringAdapter.toJson(writer, value_.purchasedBy)
    writer.name("claimedBy")
    nullableStringAdapter.toJson(writer, value_.claimedBy)
    writer.name("claimedDate")
    nullableDatetimeAdapter.toJson(writer, value_.claimedDate)
    writer.name("recipient")
    nullableRecipientAdapter.toJson(writer, value_.recipient)
    writer.name("_embedded")
    voucherEmbedsAdapter.toJson(writer, value_.embeds)
    writer.name("_links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
