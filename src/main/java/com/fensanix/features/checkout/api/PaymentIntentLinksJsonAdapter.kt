/*
 * Moshi adapter for PaymentIntentLinks, an object with a single self field. fromJson reads self
 * when present, clearing bit 0 of mask0, and skips any other names. With self seen it calls the
 * constructor directly; otherwise it calls the synthetic defaults constructor by reflection,
 * cached in constructorRef.
 */
package com.fensanix.features.checkout.api

import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentIntentLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentIntentLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, setOf(), "self")

  @Volatile
  private var constructorRef: Constructor<PaymentIntentLinks>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaymentIntentLinks").append(')') }

  override fun fromJson(reader: JsonReader): PaymentIntentLinks {
    var self: Link? = null
    // Bit 0 stands for self and stays set until a non-null self has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for self throws here rather than falling back to the default Link.
          self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, so this branch runs only when self was read, which is
    // also why self!! cannot fail.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PaymentIntentLinks(
        self = self!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<PaymentIntentLinks> = this.constructorRef ?:
          PaymentIntentLinks::class.java.getDeclaredConstructor(Link::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // On this path self is null and mask0 is -1, so the constructor ignores the null and uses
      // the default for self.
      return localConstructor.newInstance(
          self,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentIntentLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.endObject()
  }
}
