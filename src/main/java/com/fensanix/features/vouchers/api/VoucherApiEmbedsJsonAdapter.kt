/*
 * Reads and writes VoucherApiEmbeds, whose two list properties map to the JSON keys "voucher" and
 * "subscription". Each list is parsed by a list adapter that is built once per adapter instance.
 * fromJson tracks in mask0 which keys arrived, then chooses between the direct constructor and a
 * cached reflective one that fills in defaults. toJson always emits both keys.
 */
package com.fensanix.features.vouchers.api

import com.fensanix.features.subscriptions.api.Subscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoucherApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherApiEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("voucher", "subscription")

  private val arrayListOfVoucherAdapter: JsonAdapter<ArrayList<Voucher>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Voucher::class.java),
      emptySet(), "voucher")

  /**
   * The property is named subscriptions while its JSON key is singular. The string here is the
   * property name given to Moshi, and unexpectedNull below reports both names.
   */
  private val arrayListOfSubscriptionAdapter: JsonAdapter<ArrayList<Subscription>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Subscription::class.java),
      emptySet(), "subscriptions")

  @Volatile
  private var constructorRef: Constructor<VoucherApiEmbeds>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VoucherApiEmbeds").append(')')
  }

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): VoucherApiEmbeds {
      var voucher: ArrayList<Voucher>? = null
      var subscriptions: ArrayList<Subscription>? = null
      // Bit 0 tracks voucher and bit 1 tracks subscriptions; a set bit means that key was not
      // read.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // An explicit JSON null for either list throws instead of being stored, because
                  // both properties are non-null.
                  voucher = arrayListOfVoucherAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucher",
                      "voucher", reader)
                  mask0 = mask0 and (1.inv())
              }
              1 -> {
                  subscriptions = arrayListOfSubscriptionAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("subscriptions", "subscription", reader)
                  mask0 = mask0 and (2.inv())
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // All fields present: call the constructor directly, otherwise let the synthetic one apply defaults
      return if (mask0 == 0xfffffffc.toInt()) {
          // The !! cannot throw here: both bits being clear means both branches ran, and each of
          // them rejects null.
          VoucherApiEmbeds(
              voucher =
              voucher!!, 
              subscriptions =
              subscriptions!!
          )
      } else {
          // Example: if only "voucher" is present, mask0 = -1 and ~1 = 0xfffffffe, which is not
          // 0xfffffffc. This constructor then runs with bit 1 still set, so subscriptions takes
          // its default.
          val localConstructor: Constructor<VoucherApiEmbeds> = this.constructorRef ?:
              VoucherApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java, ArrayList::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          localConstructor.newInstance(
              voucher,
              subscriptions,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: VoucherApiEmbeds?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("voucher")
      arrayListOfVoucherAdapter.toJson(writer, value_.voucher)
      // The JSON key written here is the singular "subscription", which matches what fromJson
      // reads, even though the property is plural.
      writer.name("subscription")
      arrayListOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
      writer.endObject()
  }}
