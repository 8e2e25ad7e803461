/*
 * Parcels a nullable Date as epoch millis with 0 standing for null, so a Date exactly at the epoch
 * also reads back as null.
 */
package com.fensanix.framework.util.parceler

import android.os.Parcel
import java.util.Date
import kotlinx.parcelize.Parceler

object DateParceler : Parceler<Date?> {
    override fun Date?.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(this?.time ?: 0)
    }

    override fun create(parcel: Parcel): Date? {
        val dateValue = parcel.readLong()
        if (dateValue == 0L) return null

        return Date(dateValue)
    }
}
