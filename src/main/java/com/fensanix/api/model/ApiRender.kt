/*
 * Holds the list of ApiGroup rules that a result is grouped by, defaulting to an empty list when
 * JSON omits group_by. Parceling writes the list length and then each group's three strings
 * inline.
 */
package com.fensanix.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRender(
        @Json(name = "group_by")
        val groupBy: List<ApiGroup> = mutableListOf<ApiGroup>()): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many groups to read back.
        parcel.writeInt(groupBy.size)
        for (group in groupBy) {
            // Groups are written directly rather than with writeParcelable, so no class name is
            // stored and reading must call ApiGroup.createFromParcel.
            group.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiRender> {
        override fun createFromParcel(parcel: Parcel): ApiRender {
            val size = parcel.readInt()
            val groups = ArrayList<ApiGroup>(size)
            // For a parcel holding 2 followed by six strings, this reads two groups in order.
            repeat(size) { groups.add(ApiGroup.createFromParcel(parcel)) }
            return ApiRender(groups)
        }

        override fun newArray(size: Int): Array<ApiRender?> {
            return arrayOfNulls(size)
        }
    }
}
