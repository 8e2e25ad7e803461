/*
 * Converts the JSON object that holds the "ticket" and "subscription" lists to and from
 * TicketsApiEmbeds, giving each list to a Moshi adapter for its element type. fromJson reads keys
 * in any order and notes in a bit mask which keys it has seen. When both keys are present it calls
 * the constructor directly. Otherwise it falls back to a reflective constructor, which is looked
 * up once and cached, and passes it the mask so that defaults fill the missing keys. toJson always
 * writes both keys.
 */
package com.fensanix.features.tickets.api

import com.fensanix.features.subscriptions.api.Subscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UsePropertyAccessSyntax")
class TicketsApiEmbedsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TicketsApiEmbeds>() {
    /**
     * Index 0 is "ticket" and index 1 is "subscription"; these indices must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticket", "subscription")
    private val arrayListOfUserTicketAdapter: JsonAdapter<ArrayList<UserTicket>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, UserTicket::class.java),
            emptySet(), "userTickets")
    private val arrayListOfSubscriptionAdapter: JsonAdapter<ArrayList<Subscription>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Subscription::class.java),
            emptySet(), "subscriptions")
    /**
     * Cached reflective constructor. If two threads race, both do the lookup and one result wins,
     * which gives the same outcome.
     */
    @Volatile
    private var constructorRef: Constructor<TicketsApiEmbeds>? = null
    override fun toString(): String = StringBuilder(38)
            .append("GeneratedJsonAdapter(").append("TicketsApiEmbeds").append(')').toString()
    override fun fromJson(reader: JsonReader): TicketsApiEmbeds {
        var userTickets: ArrayList<UserTicket>? = null
        var subscriptions: ArrayList<Subscription>? = null
        // Starts with every bit set; bit 0 is cleared once "ticket" has been read and bit 1 once
        // "subscription" has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, while an absent key is left to the
                    // constructor's default.
                    userTickets = arrayListOfUserTicketAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userTickets", "ticket", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    subscriptions = arrayListOfSubscriptionAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subscriptions", "subscription", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so this branch runs only when both keys
        // appeared. A repeated key just overwrites the earlier list.
        return if (mask0 == 0xfffffffc.toInt()) {
            TicketsApiEmbeds(userTickets as ArrayList<UserTicket>, subscriptions as ArrayList<Subscription>)
        } else {
            // Uses Kotlin's synthetic default-argument constructor: the two lists, the mask and a
            // marker. Each parameter whose bit is still set gets its declared default in place of
            // the null passed here.
            val localConstructor = this.constructorRef ?:
                    TicketsApiEmbeds::class.java.getDeclaredConstructor(java.util.ArrayList::class.java,
                    java.util.ArrayList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(userTickets, subscriptions, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TicketsApiEmbeds?) {
        // Non-null values only; nullable callers must wrap this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket")
        arrayListOfUserTicketAdapter.toJson(writer, value_.userTickets)
        writer.name("subscription")
        arrayListOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }
}
