/*
 * Models one release entry that Moshi builds from JSON and that can be passed between Android
 * components through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order: date, title, version, name, the display flag pair, then the nested
 * ReleaseFeatures written inline.
 */
package com.fensanix.features.whatsnew.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
class PassengerRelease(

    @Json(name = "date")
    var date: LocalDate = LocalDate.now(),

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "version")
    var version: String? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "display")
    var display: Boolean? = null,

    @Json(name = "features")
    var features: ReleaseFeatures = ReleaseFeatures()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The date is written as a Java serializable, and createFromParcel casts it back to
        // LocalDate.
        parcel.writeSerializable(date)
        parcel.writeString(title)
        parcel.writeString(version)
        parcel.writeString(name)
        // Presence flag, followed by the value only when present
        val display = this.display
        if (display == null) {
            // A null value writes just 0, false writes 1 then 0, and true writes 1 then 1. The
            // reader looks at the second int only after a nonzero first one.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (display) 1 else 0)
        }
        // Features are written straight into the same parcel with no length or marker, so the
        // reader hands off to ReleaseFeatures.CREATOR at exactly this position.
        features.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassengerRelease> {
        override fun createFromParcel(parcel: Parcel): PassengerRelease {
            // Named arguments are evaluated in the order listed, which matches writeToParcel;
            // reordering them would misread every later field.
            return PassengerRelease(
                date = parcel.readSerializable() as LocalDate,
                title = parcel.readString(),
                version = parcel.readString(),
                name = parcel.readString(),
                display = if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true,
                features = ReleaseFeatures.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PassengerRelease?> {
            return arrayOfNulls(size)
        }
    }
}
