/*
 * Converts FundingSource values to and from JSON with Moshi, mapping snake_case keys such as
 * card_first_digits onto the constructor arguments. fromJson reads keys in any order through a
 * fixed options table and clears one bit of a mask for each of the twelve fields it sees. If all
 * twelve were read, it calls the constructor directly. Otherwise it calls Kotlin's defaults
 * constructor, looked up by reflection and cached, so parameters whose keys were absent can take
 * their declared defaults. toJson writes all twelve keys back through the same per-type delegate
 * adapters, which are fetched once from the Moshi instance passed in.
 */
package com.fensanix.features.contactless.api

import com.fensanix.features.checkout.api.CardType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FundingSourceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FundingSource>() {
  /**
   * The order of these keys fixes the index selectName returns: "id" is 0, "_links" is 10 and
   * "isDefault" is 11. The when branches in fromJson and the mask bits both depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "card_first_digits",
      "card_last_digits", "card_expiry_month", "card_expiry_year", "form_factor", "card_category",
      "card_scheme", "provider", "card_expired", "_links", "isDefault")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category")

  private val nullableCardTypeAdapter: JsonAdapter<CardType?> = moshi.adapter(CardType::class.java,
      emptySet(), "scheme")

  /**
   * Uses the boxed Boolean type so card_expired can hold JSON null, unlike the primitive adapter
   * used for isDefault.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "expired")

  private val fundingSourceLinksAdapter: JsonAdapter<FundingSourceLinks> =
      moshi.adapter(FundingSourceLinks::class.java, emptySet(), "_links")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDefault")

  /**
   * Caches the defaults constructor after its first reflective lookup. Concurrent first calls may
   * each look it up, but they store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FundingSource>? = null

  /**
   * Capacity 35 is exactly the length of "GeneratedJsonAdapter(FundingSource)": 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FundingSource").append(')')
    }

  override fun fromJson(reader: JsonReader): FundingSource {
    var id: String? = null
    var firstDigits: String? = null
    var lastDigits: String? = null
    var expiryMonth: String? = null
    var expiryYear: String? = null
    var formFactor: String? = null
    var category: String? = null
    var scheme: CardType? = null
    var provider: String? = null
    var expired: Boolean? = null
    var _links: FundingSourceLinks? = null
    // Starts at false, not null, because the reflective constructor declares a primitive boolean
    // here, and a null argument could not be unboxed when the key is absent.
    var isDefault: Boolean? = false
    // Bit n stays set until the key at options index n has been read. Starting from -1 sets all 32
    // bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the key is not in options, so its name and value are skipped and unknown keys are
      // ignored. A repeated key overwrites the earlier value, and its bit is already clear.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null field fails at once, naming both the Kotlin property and
          // the JSON key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          firstDigits = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstDigits",
              "card_first_digits", reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          lastDigits = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastDigits",
              "card_last_digits", reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          expiryMonth = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("expiryMonth", "card_expiry_month", reader)
          mask0 = mask0 and (0x00000008).inv()
        }
        4 -> {
          expiryYear = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("expiryYear", "card_expiry_year", reader)
          mask0 = mask0 and (0x00000010).inv()
        }
        5 -> {
          formFactor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formFactor",
              "form_factor", reader)
          mask0 = mask0 and (0x00000020).inv()
        }
        6 -> {
          // card_category, card_scheme and card_expired accept JSON null, so their branches have
          // no null check.
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000040).inv()
        }
        7 -> {
          scheme = nullableCardTypeAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000080).inv()
        }
        8 -> {
          provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
          mask0 = mask0 and (0x00000100).inv()
        }
        9 -> {
          expired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000200).inv()
        }
        10 -> {
          _links = fundingSourceLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_links",
              "_links", reader)
          mask0 = mask0 and (0x00000400).inv()
        }
        11 -> {
          isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
              "isDefault", reader)
          mask0 = mask0 and (0x00000800).inv()
        }
      }
    }
    reader.endObject()
    // Reading all twelve keys clears bits 0 to 11, turning -1 into 0xfffff000. If only
    // "card_scheme" (bit 7, 0x80) is missing, mask0 is 0xfffff080 and the reflective branch runs.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FundingSource(
        id = id as String,
        firstDigits = firstDigits as String,
        lastDigits = lastDigits as String,
        expiryMonth = expiryMonth as String,
        expiryYear = expiryYear as String,
        formFactor = formFactor as String,
        category = category,
        scheme = scheme,
        provider = provider as String,
        expired = expired,
        _links = _links as FundingSourceLinks,
        isDefault = isDefault as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FundingSource> = this.constructorRef ?:
          FundingSource::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, CardType::class.java, String::class.java, Boolean::class.javaObjectType,
          FundingSourceLinks::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the twelve values, then mask0, whose set bits tell the constructor to use the
      // declared default for that parameter, then null for the marker parameter. Fields that were
      // never read go in as null or, for isDefault, false.
      return localConstructor.newInstance(
        id,
        firstDigits,
        lastDigits,
        expiryMonth,
        expiryYear,
        formFactor,
        category,
        scheme,
        provider,
        expired,
        _links,
        isDefault,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FundingSource?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same spelling and order as options, so fromJson can read this output
    // back.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("card_first_digits")
    stringAdapter.toJson(writer, value.firstDigits)
    writer.name("card_last_digits")
    stringAdapter.toJson(writer, value.lastDigits)
    writer.name("card_expiry_month")
    stringAdapter.toJson(writer, value.expiryMonth)
    writer.name("card_expiry_year")
    stringAdapter.toJson(writer, value.expiryYear)
    writer.name("form_factor")
    stringAdapter.toJson(writer, value.formFactor)
    writer.name("card_category")
    // The nullable fields go through their nullable adapters, so a null category, scheme or
    // expired value is passed to the writer as a JSON null.
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("card_scheme")
    nullableCardTypeAdapter.toJson(writer, value.scheme)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("card_expired")
    nullableBooleanAdapter.toJson(writer, value.expired)
    writer.name("_links")
    fundingSourceLinksAdapter.toJson(writer, value._links)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value.isDefault)
    writer.endObject()
  }
}
