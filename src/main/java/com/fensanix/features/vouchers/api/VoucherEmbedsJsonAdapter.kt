/*
 * Reads and writes VoucherEmbeds from an object with optional "topup" and "ticket" entries, each
 * handled by the Topup or UserTicket adapter. fromJson clears one bit of mask0 for each key it
 * finds and uses the direct constructor only when both appeared. Otherwise a cached reflective
 * constructor supplies the defaults. Every other key is skipped, and toJson writes both keys each
 * time.
 */
package com.fensanix.features.vouchers.api

import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.UserTicket
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoucherEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topup", "ticket")

  private val nullableTopupAdapter: JsonAdapter<Topup?> = moshi.adapter(Topup::class.java,
      emptySet(), "topup")

  private val nullableUserTicketAdapter: JsonAdapter<UserTicket?> =
      moshi.adapter(UserTicket::class.java, emptySet(), "ticket")

  @Volatile
  private var constructorRef: Constructor<VoucherEmbeds>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VoucherEmbeds").append(')')
  }

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): VoucherEmbeds {
      var topup: Topup? = null
      var ticket: UserTicket? = null
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // Both values are nullable, so an explicit null is accepted and still counts as
                  // present.
                  topup = nullableTopupAdapter.fromJson(reader)
                  mask0 = mask0 and (1.inv())
              }
              1 -> {
                  ticket = nullableUserTicketAdapter.fromJson(reader)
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
          VoucherEmbeds(
              topup = topup,
              ticket = ticket
          )
      } else {
          // Example: {"ticket":{...}} leaves mask0 = 0xfffffffd, so this branch runs with bit 0
          // set. The topup gets its declared default, while the ticket keeps the parsed value.
          val localConstructor: Constructor<VoucherEmbeds> = this.constructorRef ?:
              VoucherEmbeds::class.java.getDeclaredConstructor(Topup::class.java, UserTicket::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          localConstructor.newInstance(
              topup,
              ticket,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: VoucherEmbeds?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // A null topup or ticket is passed to the nested adapter rather than left out here, so
      // whether the pair appears in the output depends on that adapter and the writer.
      writer.name("topup")
      nullableTopupAdapter.toJson(writer, value_.topup)
      writer.name("ticket")
      nullableUserTicketAdapter.toJson(writer, value_.ticket)
      writer.endObject()
  }}
