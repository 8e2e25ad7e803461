/*
 * Holds the embedded resources of a top-up: passenger classes, an optional activation schedule,
 * coverage and operator. Moshi maps them from JSON keys, and they pass between Android components
 * as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order and format, since the parcel carries no field names.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.model.Operator
import com.fensanix.features.coverage.api.Coverage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopupEmbeds (
  @Json(name = "passenger:class")
  var classes: ArrayList<PassengerClass> = ArrayList(),
  @Json(name = "activate:schedule")
  var schedule: ActivationSchedule? = null,
  @Json(name = "coverage")
  var coverage: Coverage = Coverage(),
  @Json(name = "operator")
  var operator: Operator = Operator()
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The list is written as a count followed by each element, which createFromParcel reads back
    // with repeat(size).
    dest.writeInt(classes.size)
    for (obj in classes) {
      obj.writeToParcel(dest, flags)
    }
    // A 0 or 1 flag comes before the schedule so the reader knows whether one follows.
    if (schedule == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      schedule!!.writeToParcel(dest, flags)
    }
    coverage.writeToParcel(dest, flags)
    // Unlike the other fields, operator goes through writeParcelable, so it is read back with
    // readParcelable and this class's class loader.
    dest.writeParcelable(operator, flags)
  }

  class Creator : Parcelable.Creator<TopupEmbeds> {
    override fun createFromParcel(parcel: Parcel): TopupEmbeds = TopupEmbeds(
        classes = ArrayList<PassengerClass>().apply {
          val size = parcel.readInt()
          repeat(size) {
            add(PassengerClass.CREATOR.createFromParcel(parcel))
          }
        },
        schedule = let {
          if (parcel.readInt() == 0) {
            null
          } else {
            ActivationSchedule.CREATOR.createFromParcel(parcel)
          }
        },
        coverage = Coverage.CREATOR.createFromParcel(parcel),
        operator = parcel.readParcelable<Operator>(TopupEmbeds::class.java.classLoader)!!
    )

    override fun newArray(size: Int): Array<TopupEmbeds?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TopupEmbeds> = Creator()
  }
}
