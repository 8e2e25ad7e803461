/*
 * Groups release notes into five optional lists and flattens them into a Parcel. Each list is
 * written as a presence int, then, when present, its size and each ReleaseNote in turn.
 * createFromParcel reads the five blocks back in the same fixed order: moose, user, puffin,
 * events, additional. Each ReleaseNote writes its own fields, and this class only frames them.
 */
package com.fensanix.features.whatsnew.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReleaseFeatures(

    @Json(name = "moose")
    var moose: ArrayList<ReleaseNote>? = null,

    @Json(name = "user")
    var user: ArrayList<ReleaseNote>? = null,

    @Json(name = "puffin")
    var puffin: ArrayList<ReleaseNote>? = null,

    @Json(name = "events")
    var events: ArrayList<ReleaseNote>? = null,

    @Json(name = "additional")
    var additional: ArrayList<ReleaseNote>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any non-null list gives 1, including an empty one, and null gives 0. An empty list
        // writes 1 then 0 with no notes, so empty and null come back as different values.
        parcel.writeInt(moose?.let { 1 } ?: 0)
        moose?.let {
            parcel.writeInt(it.size)
            // Notes are written back to back with no length for each note. A list with two notes
            // writes 1, 2, note, note, so each note's reader must consume exactly what its writer
            // emitted.
            it.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeInt(user?.let { 1 } ?: 0)
        user?.let {
            parcel.writeInt(it.size)
            it.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeInt(puffin?.let { 1 } ?: 0)
        puffin?.let {
            parcel.writeInt(it.size)
            it.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeInt(events?.let { 1 } ?: 0)
        events?.let {
            parcel.writeInt(it.size)
            it.forEach { it.writeToParcel(parcel, flags) }
        }

        // The five blocks are written in the order createFromParcel reads them. A new list must go
        // in the same position in both methods.
        parcel.writeInt(additional?.let { 1 } ?: 0)
        additional?.let {
            parcel.writeInt(it.size)
            it.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReleaseFeatures> {
        override fun createFromParcel(parcel: Parcel): ReleaseFeatures {
            // For each argument, the presence int decides between null and a list, and the blocks
            // are consumed in the order they were written.
            return ReleaseFeatures(
                moose = if (parcel.readInt() == 0) null else kotlin.run {
                    // The count sets the ArrayList capacity up front. A count of 0 gives an empty,
                    // non-null list.
                    val count = parcel.readInt()
                    ArrayList<ReleaseNote>(count).apply {
                        repeat(count) {
                            // Each call reads one note's fields from the parcel's current
                            // position.
                            add(ReleaseNote.CREATOR.createFromParcel(parcel))
                        }
                    }
                },

                user = if (parcel.readInt() == 0) null else kotlin.run {
                    val count = parcel.readInt()
                    ArrayList<ReleaseNote>(count).apply {
                        repeat(count) {
                            add(ReleaseNote.CREATOR.createFromParcel(parcel))
                        }
                    }
                },

                puffin = if (parcel.readInt() == 0) null else kotlin.run {
                    val count = parcel.readInt()
                    ArrayList<ReleaseNote>(count).apply {
                        repeat(count) {
                            add(ReleaseNote.CREATOR.createFromParcel(parcel))
                        }
                    }
                },

                events = if (parcel.readInt() == 0) null else kotlin.run {
                    val count = parcel.readInt()
                    ArrayList<ReleaseNote>(count).apply {
                        repeat(count) {
                            add(ReleaseNote.CREATOR.createFromParcel(parcel))
                        }
                    }
                },

                additional = if (parcel.readInt() == 0) null else kotlin.run {
                    val count = parcel.readInt()
                    ArrayList<ReleaseNote>(count).apply {
                        repeat(count) {
                            add(ReleaseNote.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ReleaseFeatures?> {
            return arrayOfNulls(size)
        }
    }

}
