/*
 * Converts TicketGiftBody to and from JSON, handing the recipient value to the Recipient adapter
 * that is obtained once when this adapter is built. fromJson records in a bit mask whether the key
 * appeared. If it did, the plain constructor is called; if not, a cached reflective constructor
 * lets the class default apply. toJson writes the single key every time.
 */
package com.fensanix.features.vouchers.api

import com.fensanix.features.checkout.api.Recipient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TicketGiftBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TicketGiftBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipient")

  private val nullableRecipientAdapter: JsonAdapter<Recipient?> =
      moshi.adapter(Recipient::class.java, emptySet(), "recipient")

  @Volatile
  private var constructorRef: Constructor<TicketGiftBody>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TicketGiftBody").append(')')
  }

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): TicketGiftBody {
      var recipient: Recipient? = null
      // Bit 0 starts set, meaning "recipient absent, use the default"; reading the key clears it
      // even when the JSON value is null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  recipient = nullableRecipientAdapter.fromJson(reader)
                  mask0 = mask0 and (1.inv())
              }
              -1 -> {
                  // Any key other than "recipient" is dropped along with its value, so unknown
                  // fields do not stop parsing.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // All fields present: call the constructor directly, otherwise let the synthetic one apply defaults
      return if (mask0 == 0xfffffffe.toInt()) {
          TicketGiftBody(
              recipient = recipient
          )
      } else {
          // This is looked up once and kept in constructorRef. Its trailing Int and marker
          // parameters receive mask0 and null, and a set bit makes the constructor use the
          // declared default for that parameter.
          val localConstructor: Constructor<TicketGiftBody> = this.constructorRef ?:
              TicketGiftBody::class.java.getDeclaredConstructor(Recipient::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          localConstructor.newInstance(
              recipient,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: TicketGiftBody?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("recipient")
      // A null recipient is passed on to the nested adapter rather than left out here, so whether
      // the pair shows up in the output depends on that adapter and the writer's null settings.
      nullableRecipientAdapter.toJson(writer, value_.recipient)
      writer.endObject()
  }}
