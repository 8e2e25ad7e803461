/*
 * Holds the optional objects embedded with a vehicle record, plus a free-form meta map. It can be
 * read from JSON by key and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel form a pair: the creator must read the fields in exactly the order and
 * format they were written. Otherwise every later field would be read from the wrong position.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Operator
import com.fensanix.features.lines.api.Line
import com.fensanix.features.lines.api.LineBrand
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class VehicleEmbeds(
    @Json(name = "line") var line: Line? = null,
    @Json(name = "operator") var operator: Operator? = null,
    @Json(name = "brand") var brand: LineBrand? = null,
    @Json(name = "meta") var meta: Map<String, Any?> = HashMap(),
    @Json(name = "occupancy") var occupancy: VehicleOccupancy? = null,
    @Json(name = "livery") var livery: VehicleLivery? = null
) : Embeds() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel.writeParcelable records a null itself, so line and operator need no presence
        // flag. readParcelable, given the class loader, reverses it.
        out.writeParcelable(line, flags)
        out.writeParcelable(operator, flags)
        // Nullable embeds are written as a presence flag followed by their content
        val brand = this.brand
        if (brand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brand.writeToParcel(out, flags)
        }
        val meta = this.meta
        // The map goes out as its size followed by key/value pairs in iteration order; two entries
        // give 2, k1, v1, k2, v2. Values must be types that Parcel.writeValue supports.
        out.writeInt(meta.size)
        for ((key, value) in meta) {
            out.writeString(key)
            out.writeValue(value)
        }
        val occupancy = this.occupancy
        if (occupancy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            occupancy.writeToParcel(out, flags)
        }
        val livery = this.livery
        if (livery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            livery.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<VehicleEmbeds> {
        override fun createFromParcel(parcel: Parcel): VehicleEmbeds {
            val line = parcel.readParcelable<Line>(VehicleEmbeds::class.java.classLoader)
            val operator = parcel.readParcelable<Operator>(VehicleEmbeds::class.java.classLoader)
            val brand = if (parcel.readInt() == 0) null else LineBrand.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // Keys come back as nullable strings, so the map is typed String? and cast below.
            // LinkedHashMap keeps the entries in the order they were written.
            val map = LinkedHashMap<String?, Any?>(size)
            repeat(size) {
                map[parcel.readString()] = parcel.readValue(VehicleEmbeds::class.java.classLoader)
            }
            @Suppress("UNCHECKED_CAST")
            val meta = map as Map<String, Any?>
            val occupancy = if (parcel.readInt() == 0) null else VehicleOccupancy.CREATOR.createFromParcel(parcel)
            // Unlike brand and occupancy, livery is rebuilt through the kotlinx.parcelize creator
            // lookup. That creator still has to match what livery.writeToParcel wrote.
            val livery = if (parcel.readInt() != 0) parcelableCreator<VehicleLivery>().createFromParcel(parcel) else null
            return VehicleEmbeds(line, operator, brand, meta, occupancy, livery)
        }

        override fun newArray(size: Int): Array<VehicleEmbeds?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleEmbeds> = Creator()
    }

}
