/*
 * Wraps a NetworkLinks under the JSON key _links and passes it through a Parcel by handing the
 * work to NetworkLinks.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkResponse (
    @Json (name = "_links") var links: NetworkLinks = NetworkLinks()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The links are written inline, not as a nested parcelable, so createFromParcel must read
        // them with NetworkLinks.CREATOR at the same position.
        links.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<NetworkResponse> {
        override fun createFromParcel(parcel: Parcel): NetworkResponse = NetworkResponse(
            NetworkLinks.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<NetworkResponse?> = arrayOfNulls(size)
    }
}
