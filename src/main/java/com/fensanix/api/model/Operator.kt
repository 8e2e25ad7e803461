/*
 * Describes an operator's contact and descriptive text, its bounding box and an optional GeoJSON
 * centre feature, parsed from JSON by Moshi and sent between Android components as a Parcelable.
 * writeToParcel and createFromParcel must stay in step: ten strings first, then the bounding box
 * through its own parcel methods, then the centre as a Serializable. getCenterLocation turns the
 * centre point into an Android Location.
 */
package com.fensanix.api.model

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
class Operator(
    @Json(name = "id") var id: String = "",
    @Json(name = "code") var code: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "address") var address: String = "",
    @Json(name = "phone_number") var phoneNumber: String = "",
    @Json(name = "area_of_operation") var operatingArea: String = "",
    @Json(name = "email_address") var email: String = "",
    @Json(name = "logo") var logo: String = "",
    @Json(name = "blurb") var blurb: String = "",
    @Json(name = "opening_times") var openTimes: String = "",
    @Json(name = "boundingBox") var boundingBox: OperatorBoundingBox = OperatorBoundingBox(),
    @Json(name = "centre") var centre: Feature? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Operator> {
        override fun createFromParcel(parcel: Parcel): Operator {
            // The ten strings are read back with !!, which works because every one of those fields
            // is a non-null String when written. The bounding box then reads its own fields from
            // the parcel position directly after them.
            return Operator(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                OperatorBoundingBox.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Feature? // centre
            )
        }

        override fun newArray(size: Int): Array<Operator?> {
            return arrayOfNulls(size)
        }
    }

    fun getCenterLocation(): Location? {
        // The safe call gives null when the centre is missing. A non-null geometry must be a Point
        // for this cast to succeed.
        val point = centre?.geometry as Point?
        return if (point != null) {
            // The Location gets an empty provider name and only latitude and longitude; no
            // accuracy, altitude or time is set.
            Location("").apply {
                latitude = point.coordinates.getLatitude()
                longitude = point.coordinates.getLongitude()
            }
        } else {
            null
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(phoneNumber)
        dest.writeString(operatingArea)
        dest.writeString(email)
        dest.writeString(logo)
        dest.writeString(blurb)
        dest.writeString(openTimes)
        boundingBox.writeToParcel(dest, flags)
        dest.writeSerializable(centre)
    }
}
