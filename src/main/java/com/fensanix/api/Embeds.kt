/*
 * Base type for embedded content that carries no fields. Its Parcel form is one placeholder Int.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable

open class Embeds : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Embeds> {
        override fun createFromParcel(parcel: Parcel): Embeds {
            // The placeholder is read and discarded, so the parcel position matches what
            // writeToParcel wrote.
            parcel.readInt()
            return Embeds()
        }

        override fun newArray(size: Int): Array<Embeds?> {
            return arrayOfNulls(size)
        }
    }
}
