/*
 * Exposes a lazily built Moshi type-and-adapter pair for CardType, ready to pass to a Moshi
 * builder's add(Type, JsonAdapter).
 */
package com.fensanix.puffin.util.serialisers

import com.fensanix.features.checkout.api.CardType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import java.lang.reflect.Type

object CardJsonConverter {

    /**
     * A card brand the app does not know reads as CardType.UNKNOWN instead of failing the card.
     */
    val adapters: Pair<Type, JsonAdapter<*>> by lazy {
        // lazy builds the adapter once, on first read, and then reuses it.
        CardType::class.java to EnumJsonAdapter.create(CardType::class.java)
            .withUnknownFallback(CardType.UNKNOWN)
    }
}
