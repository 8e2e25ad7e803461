/*
 * Moshi adapter that reads and writes SubscriptionApiEmbeds as an object whose "subscription" key
 * holds a list of Subscription. fromJson records in a bit mask whether that key was read. If it
 * was, it calls the constructor directly. If not, it calls the synthetic defaults constructor,
 * which it looks up by reflection once and caches. toJson writes the list back under the same key.
 */
package com.fensanix.features.subscriptions.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SubscriptionApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionApiEmbeds>() {
    /**
     * selectName returns 0 for "subscription" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscription")

    private val arrayListOfSubscriptionAdapter: JsonAdapter<ArrayList<Subscription>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Subscription::class.java),
            emptySet(), "subscriptions")

    @Volatile
    private var constructorRef: Constructor<SubscriptionApiEmbeds>? = null

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SubscriptionApiEmbeds").append(')') }

    public override fun fromJson(reader: JsonReader): SubscriptionApiEmbeds {
        var subscriptions: ArrayList<Subscription>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, and the message names both the property
                    // and the JSON key.
                    subscriptions = arrayListOfSubscriptionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subscriptions", "subscription", reader)
                    // Clearing bit 0 marks the parameter as supplied, so -1 becomes 0xfffffffe.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value means the only parameter was read; any other value leaves bit 0 set.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return SubscriptionApiEmbeds(
                subscriptions = subscriptions!!
            ) as SubscriptionApiEmbeds
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<SubscriptionApiEmbeds> = this.constructorRef ?:
        SubscriptionApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bit 0 is still set here, so the Kotlin defaults constructor ignores the null
        // subscriptions argument and uses the parameter's default.
        return localConstructor.newInstance(subscriptions, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: SubscriptionApiEmbeds?) {
        // Null values are rejected, so callers wanting null output must use nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription")
        arrayListOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }
}
