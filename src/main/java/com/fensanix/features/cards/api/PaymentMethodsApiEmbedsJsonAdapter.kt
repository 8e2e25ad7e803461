/*
 * Converts the JSON object holding a "payment-method" array to and from PaymentMethodsApiEmbeds.
 * The list itself is handled by a Moshi adapter for ArrayList<PaymentMethodCard>. When reading, a
 * bitmask records whether the key appeared, and that decides between the plain constructor and
 * Kotlin's default-argument constructor. Writing always emits the key.
 */
package com.fensanix.features.cards.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodsApiEmbedsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentMethodsApiEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment-method")

  private val arrayListOfPaymentMethodCardAdapter:
      JsonAdapter<ArrayList<PaymentMethodCard>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      PaymentMethodCard::class.java), emptySet(), "paymentMethods")

  /**
   * Caches the reflective constructor lookup. If two threads race, each may look it up once, which
   * only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentMethodsApiEmbeds>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PaymentMethodsApiEmbeds").append(')')
  }

  public override fun fromJson(reader: JsonReader): PaymentMethodsApiEmbeds {
      var paymentMethods: ArrayList<PaymentMethodCard>? = null
      // Bit 0 starts set and is cleared once "payment-method" is read. All other bits stay set.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // An explicit JSON null for the list is rejected here instead of falling back to a
            // default.
            paymentMethods = arrayListOfPaymentMethodCardAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("paymentMethods", "payment-method", reader)
            mask0 = mask0 and 0x1.inv()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The mask equals 0xfffffffe only when the key was read, since -1 and ~1 give exactly that.
      // The plain constructor then gets a non-null list. Otherwise the mask tells the
      // default-argument constructor to use the parameter's default.
      return if (mask0 == 0xfffffffe.toInt()) {
          PaymentMethodsApiEmbeds(
              paymentMethods = paymentMethods!!
          )
      } else {
          var constructorRef: Constructor<PaymentMethodsApiEmbeds>? = this.constructorRef
          val constructor = constructorRef ?:PaymentMethodsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          constructor.newInstance(
              paymentMethods,
              mask0,
              null
          )
      }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentMethodsApiEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment-method")
    arrayListOfPaymentMethodCardAdapter.toJson(writer, value_.paymentMethods)
    writer.endObject()
  }
}
