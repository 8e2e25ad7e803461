/*
 * Abstract base for ticket barcodes. Jackson picks the concrete class from the provider property:
 * init, ticketer and passenger map to the three subclasses, which supply their own Parcelable
 * code.
 */
package com.fensanix.features.tickets.api

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.squareup.moshi.Json

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "provider")
@JsonSubTypes(value = [
    JsonSubTypes.Type(value = InitBarcode::class, name = "init"),
    JsonSubTypes.Type(value = TicketerBarcode::class, name = "ticketer"),
    JsonSubTypes.Type(value = PassengerBarcode::class, name = "passenger")
])
abstract class UserTicketBarcode(@Json(name = "provider") open var provider: String) : Parcelable
