/*
 * Holds the "_embedded" part of a Permit: its passenger classes under the "passenger:class" key,
 * and its coverage. These default to an empty list and a new Coverage.
 */
package com.fensanix.features.permits.api

import android.os.Parcelable
import com.fensanix.features.coverage.api.Coverage
import com.fensanix.features.tickets.api.PassengerClass
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class PermitEmbeds(
    @param:Json(name = "passenger:class") var passengerClasses: ArrayList<PassengerClass> = arrayListOf(),
    @param:Json(name = "coverage") var coverage: Coverage = Coverage()
) : Parcelable
