/*
 * Holds a vehicle's links: optional line, notice and topups references plus a required self link.
 * Moshi reads it from JSON, and a hand-written pair of methods writes it to and reads it from an
 * Android Parcel.
 */
package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Link
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VehicleLinks(
    @Json(name = "transmodel:line") var line: Line? = null,
    @Json(name = "notice") var notice: Link? = null,
    @Json(name = "topups") var topups: Link? = null,
    @Json(name = "self") override var self: Link = Link("")
) : Links(self) {
  /**
   * Parcel values are positional, so this write order must match the read order in
   * createFromParcel.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeParcelable(line, flags)
      writeParcelable(notice, flags)
      writeParcelable(topups, flags)
      writeParcelable(self, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<VehicleLinks> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
      // The fourth value is read with !!, so a parcel holding null for self throws here.
      VehicleLinks(
          parcel.readParcelable(VehicleLinks::class.java.classLoader),
          parcel.readParcelable(VehicleLinks::class.java.classLoader),
          parcel.readParcelable(VehicleLinks::class.java.classLoader),
          parcel.readParcelable(VehicleLinks::class.java.classLoader)!!
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<VehicleLinks>(size)
  }
}
