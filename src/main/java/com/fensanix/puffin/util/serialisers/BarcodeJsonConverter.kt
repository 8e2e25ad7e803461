/*
 * Builds one Moshi polymorphic adapter factory that chooses the UserTicketBarcode subclass from
 * the JSON "provider" field, using the label-to-class table below.
 */
package com.fensanix.puffin.util.serialisers

import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.api.PassengerBarcode
import com.fensanix.features.tickets.api.TicketerBarcode
import com.fensanix.features.tickets.api.UserTicketBarcode
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

object BarcodeJsonConverter {

    // Maps provider names to their corresponding barcode classes
    val barcodeTypes: Array<Pair<String, Class<out UserTicketBarcode>>> = arrayOf(
        "init" to InitBarcode::class.java,
        "ticketer" to TicketerBarcode::class.java,
        "passenger" to PassengerBarcode::class.java
    )

    val adapters: PolymorphicJsonAdapterFactory<UserTicketBarcode> by lazy {
        // Folds each pair into the factory as withSubtype(class, label); withDefaultValue(null)
        // makes an unrecognised provider decode to null instead of failing, and lazy defers
        // building until first use.
        barcodeTypes.fold(
            PolymorphicJsonAdapterFactory.of(UserTicketBarcode::class.java, "provider")
        ) { factory, pair ->  factory.withSubtype(pair.second, pair.first)}
            .withDefaultValue(null)
    }
}
