/*
 * Lets WorkflowStepLinks, a holder of three optional Link values, travel in an Android Parcel by
 * writing and reading the links in one fixed order.
 */
package com.fensanix.features.verification.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WorkflowStepLinks(
    @Json(name = "requirement:locations")
    var locations: Link? = null,
    @Json(name = "requirement:notification")
    var notification: Link? = null,
    @Json(name = "selfie:upload")
    var selfie: Link? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel: locations, then notification, then selfie. Changing
     * only one side shifts each value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(locations, flags)
        parcel.writeParcelable(notification, flags)
        parcel.writeParcelable(selfie, flags)
    }

    class Creator : Parcelable.Creator<WorkflowStepLinks> {
        /**
         * Each read uses this class's class loader so the Link instances can be resolved.
         */
        override fun createFromParcel(parcel: Parcel): WorkflowStepLinks = WorkflowStepLinks(
            locations = parcel.readParcelable(WorkflowStepLinks::class.java.classLoader),
            notification = parcel.readParcelable(WorkflowStepLinks::class.java.classLoader),
            selfie = parcel.readParcelable(WorkflowStepLinks::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<WorkflowStepLinks?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkflowStepLinks> = WorkflowStepLinks.Creator()
    }
}
