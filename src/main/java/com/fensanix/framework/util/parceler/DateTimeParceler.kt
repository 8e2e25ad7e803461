/*
 * Parcels a nullable Joda DateTime as epoch millis, 0 meaning null; no time zone is written, so a
 * read value gets the default zone.
 */
package com.fensanix.framework.util.parceler

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.joda.time.DateTime

object DateTimeParceler : Parceler<DateTime?> {
    override fun DateTime?.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(this?.millis ?: 0)
    }

    override fun create(parcel: Parcel): DateTime? {
        val dateValue = parcel.readLong()
        if (dateValue == 0L) return null

        return DateTime(dateValue)
    }
}
