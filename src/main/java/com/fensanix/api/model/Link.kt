/*
 * Represents a JSON link with an href, optional display text and a templated flag, and carries it
 * across Android components as a Parcelable. The single-argument constructor builds a plain link
 * with blank text and templated set to false. Writing and reading the parcel use the same field
 * order, with templated stored as the int 1 or 0.
 */
package com.fensanix.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Link(
    @Json(name = "href") open val href: String,
    @Json(name = "name") open val name: String? = "",
    @Json(name = "title") open val title: String? = "",
    @Json(name = "description") open val description: String? = "",
    @Json(name = "templated") open val templated: Boolean = false
) : Parcelable {

    constructor(_href: String) : this(_href, "", "", "", false)

    /**
     * Identity is href alone, so links differing only in name or title compare equal. hashCode is
     * derived from href to match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Link) return false
        return href == other.href
    }

    override fun hashCode(): Int {
        return href.hashCode()
    }

    /**
     * Looks only at href, so a link with an empty href counts as empty even when its name or title
     * is set.
     */
    fun isEmpty(): Boolean {
        return href.isEmpty()
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            // The href is read with !!, which works because writeToParcel always writes the
            // non-null href first.
            return Link(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(href)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(if (templated) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
