/*
 * Holds one release note: title, description, optional platform and tag string lists, and an order
 * that defaults to 1 when the JSON omits it. writeToParcel and createFromParcel use the same
 * sequence: two strings, two string lists, one int.
 */
package com.fensanix.features.whatsnew.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReleaseNote(

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "platforms")
    var platforms: ArrayList<String>? = null,

    @Json(name = "tags")
    var tags: ArrayList<String>? = null,

    @Json(name = "order")
    var order: Int = 1
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // writeStringList writes -1 as the length for a null list, and createStringArrayList
        // returns null for it, so a null list stays null.
        parcel.writeStringList(platforms)
        parcel.writeStringList(tags)
        // order is a non-null Int, so it needs no presence flag, unlike the nullable fields.
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReleaseNote> {
        override fun createFromParcel(parcel: Parcel): ReleaseNote {
            return ReleaseNote(
                title = parcel.readString(),
                description = parcel.readString(),
                platforms = parcel.createStringArrayList(),
                tags = parcel.createStringArrayList(),
                order = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReleaseNote?> {
            return arrayOfNulls(size)
        }
    }
}
