/*
 * Parcels a nullable LocalDate as the millis of its start of day in the default zone, 0 meaning
 * null, and rebuilds the date from those millis.
 */
package com.fensanix.framework.util.parceler

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.joda.time.LocalDate

object LocalDateParceler : Parceler<LocalDate?> {
    override fun LocalDate?.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(this?.toDateTimeAtStartOfDay()?.millis ?: 0)
    }

    override fun create(parcel: Parcel): LocalDate? {
        val dateValue = parcel.readLong()
        if (dateValue == 0L) return null

        return LocalDate(dateValue)
    }
}
