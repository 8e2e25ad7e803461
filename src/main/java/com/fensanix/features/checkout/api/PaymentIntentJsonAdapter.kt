/*
 * Moshi adapter that reads and writes PaymentIntent objects under the JSON names in options.
 * fromJson walks the object once and matches each name by its index in options. It stores values
 * in locals and clears a bit in mask0 for every parameter that has a constructor default; unknown
 * names are skipped. If all defaulted parameters were seen, it calls the primary constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection, looked up once
 * and cached in constructorRef, while toJson writes every property in a fixed order.
 */
package com.fensanix.features.checkout.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentIntentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentIntent>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the when
   * branches in fromJson; the JSON name publishable_key fills the key property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "secret", "account", "amount", "publishable_key", "gateway", "discount", "_embedded",
      "_links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "id")

  /**
   * The boxed Integer type goes with the nullable declaration, because amount may be null in the
   * JSON.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      setOf(), "amount")

  private val nullablePaymentIntentDiscountAdapter:
      JsonAdapter<PaymentIntentDiscount?> = moshi.adapter(PaymentIntentDiscount::class.java,
      setOf(), "discount")

  private val paymentIntentEmbedsAdapter: JsonAdapter<PaymentIntentEmbeds> =
      moshi.adapter(PaymentIntentEmbeds::class.java, setOf(), "embeds")

  private val paymentIntentLinksAdapter: JsonAdapter<PaymentIntentLinks> =
      moshi.adapter(PaymentIntentLinks::class.java, setOf(), "links")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentIntent>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PaymentIntent").append(')') }

  override fun fromJson(reader: JsonReader): PaymentIntent {
    var id: String? = null
    var secret: String? = null
    var account: String? = null
    var amount: Int? = null
    var key: String? = null
    var gateway: String? = null
    var discount: PaymentIntentDiscount? = null
    var embeds: PaymentIntentEmbeds? = null
    var links: PaymentIntentLinks? = null
    // A set bit n means constructor parameter n, counted from zero, was not read and should take
    // its default; the mask starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For required fields, a JSON null throws unexpectedNull here, while a name that is absent
        // is caught after the loop by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret",
            "secret", reader)
        2 -> account = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
            "account", reader)
        3 -> {
          // A JSON null still clears bit 3, so an explicit null replaces the default instead of
          // falling back to it.
          amount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
            "publishable_key", reader)
        5 -> {
          gateway = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gateway",
              "gateway", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          discount = nullablePaymentIntentDiscountAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          embeds = paymentIntentEmbedsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embeds",
              "_embedded", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          links = paymentIntentLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
              "_links", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 3, 5, 6, 7 and 8 (amount, gateway, discount, embeds, links) gives 0xfffffe17,
    // so equality means all five defaulted parameters were present; gateway, embeds and links
    // cannot be null here because their bits are cleared only after a non-null read.
    if (mask0 == 0xfffffe17.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PaymentIntent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
        account = account ?: throw Util.missingProperty("account", "account", reader),
        amount = amount,
        key = key ?: throw Util.missingProperty("key", "publishable_key", reader),
        gateway = gateway!!,
        discount = discount,
        embeds = embeds!!,
        links = links!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<PaymentIntent> = this.constructorRef ?:
          PaymentIntent::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, PaymentIntentDiscount::class.java, PaymentIntentEmbeds::class.java,
          PaymentIntentLinks::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the nine values, then mask0 so it fills defaults for bits
      // still set, then a null marker; for example, a body without gateway leaves bit 5 set, so
      // the null passed for gateway is replaced by its default.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          secret ?: throw Util.missingProperty("secret", "secret", reader),
          account ?: throw Util.missingProperty("account", "account", reader),
          amount,
          key ?: throw Util.missingProperty("key", "publishable_key", reader),
          gateway,
          discount,
          embeds,
          links,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws, so callers that need null output must wrap the adapter with nullSafe();
   * all nine names are written every time, and amount and discount go to their adapters even when
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentIntent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("secret")
    stringAdapter.toJson(writer, value_.secret)
    writer.name("account")
    stringAdapter.toJson(writer, value_.account)
    writer.name("amount")
    nullableIntAdapter.toJson(writer, value_.amount)
    writer.name("publishable_key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("gateway")
    stringAdapter.toJson(writer, value_.gateway)
    writer.name("discount")
    nullablePaymentIntentDiscountAdapter.toJson(writer, value_.discount)
    writer.name("_embedded")
    paymentIntentEmbedsAdapter.toJson(writer, value_.embeds)
    writer.name("_links")
    paymentIntentLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
