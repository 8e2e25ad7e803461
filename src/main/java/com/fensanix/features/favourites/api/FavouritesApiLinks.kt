/*
 * Holds the favourite links as four lists of Link, keyed in JSON by the "favourite:line",
 * "favourite:stop", "favourite:plan" and "favourite:unknown" names, plus the self link from Links.
 * Moshi reads and writes the JSON form through FavouritesApiLinksJsonAdapter. The parcel form is
 * written by writeToParcel and rebuilt by the nested Creator, which CREATOR exposes, so the two
 * must agree field by field.
 */
package com.fensanix.features.favourites.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each list defaults to an empty ArrayList, so JSON without one of the keys gives an empty list,
 * not null.
 */
@JsonClass(generateAdapter = true)
class FavouritesApiLinks(

    // Favourite line references
    @Json(name = "favourite:line")
    val lines: ArrayList<Link> = ArrayList(),

    @Json(name = "favourite:stop")
    val stops: ArrayList<Link> = ArrayList(),

    @Json(name = "favourite:plan")
    val plans: ArrayList<Link> = ArrayList(),

    @Json(name = "favourite:unknown")
    val unknown: ArrayList<Link> = ArrayList()

) : Links() {

    /**
     * The order is lines, stops, plans, unknown, each written as its count followed by its items,
     * then self. Creator.createFromParcel reads them back in that same order, so the two must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes before the items so the reader can size the list and knows how many items
        // to read; two lines are written as 2, Link, Link.
        lines.apply {
            parcel.writeInt(size)
            forEach {parcel.writeParcelable(it, flags)}
        }
        stops.apply {
            parcel.writeInt(size)
            forEach {parcel.writeParcelable(it, flags)}
        }
        plans.apply {
            parcel.writeInt(size)
            forEach {parcel.writeParcelable(it, flags)}
        }
        unknown.apply {
            parcel.writeInt(size)
            forEach {parcel.writeParcelable(it, flags)}
        }
        // Self is written after every list because createFromParcel can only assign it once the
        // object is built.
        parcel.writeParcelable(self, flags)
    }

    class Creator : Parcelable.Creator<FavouritesApiLinks> {
        override fun createFromParcel(parcel: Parcel): FavouritesApiLinks {
            val linesCount = parcel.readInt()
            val lines = ArrayList<Link>(linesCount).apply {
                repeat(linesCount) {
                    // The class loader of FavouritesApiLinks is used to resolve the Link class,
                    // and a null entry fails here with a NullPointerException.
                    add(parcel.readParcelable<Link>(FavouritesApiLinks::class.java.classLoader)!!)
                }
            }
            val stopsCount = parcel.readInt()
            val stops = ArrayList<Link>(stopsCount).apply {
                repeat(stopsCount) {
                    add(parcel.readParcelable<Link>(FavouritesApiLinks::class.java.classLoader)!!)
                }
            }
            val plansCount = parcel.readInt()
            val plans = ArrayList<Link>(plansCount).apply {
                repeat(plansCount) {
                    add(parcel.readParcelable<Link>(FavouritesApiLinks::class.java.classLoader)!!)
                }
            }
            val unknownCount = parcel.readInt()
            val unknown = ArrayList<Link>(unknownCount).apply {
                repeat(unknownCount) {
                    add(parcel.readParcelable<Link>(FavouritesApiLinks::class.java.classLoader)!!)
                }
            }
            // Self is not a constructor parameter, so it is set on the new object and is read as
            // the last value.
            return FavouritesApiLinks(lines, stops, plans, unknown).apply {
                self = parcel.readParcelable(FavouritesApiLinks::class.java.classLoader)!!
            }
        }

        override fun newArray(size: Int): Array<FavouritesApiLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavouritesApiLinks> = Creator()
    }
}
