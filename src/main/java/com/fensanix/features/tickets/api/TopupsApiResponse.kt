/*
 * Holds an API response for top-ups: an href, a title, a description, and the "_embedded" and
 * "_links" blocks, which it also hands to the Hal base class. @JsonClass has Moshi use the
 * generated adapter for JSON. For Parcelable, writeToParcel writes the three strings and then each
 * nested object behind a presence flag. CREATOR reads these values back in the same order.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Hal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopupsApiResponse(

  /** The URL for this resource */
  @Json(name = "href")
  var href: String? = null,

  @Json(name = "title")
  var title: String? = null,

  @Json(name = "description")
  var description: String? = null,

  /** The list of Topups and Client Render information for them */
  @Json(name = "_embedded")
  override var embeds: TopupsApiEmbeds?,

  /** Provides client navigation */
  @Json(name = "_links")
  override var links: TopupsApiLinks?

) : Hal<TopupsApiEmbeds, TopupsApiLinks>(embeds, links) {

  /** Parcelable methods */
  override fun writeToParcel(out: Parcel, flags: Int) {
    // The write order must match the read order in createFromParcel, since Parcel values carry no
    // names.
    out.writeString(href)
    out.writeString(title)
    out.writeString(description)
    // Writes 1 followed by the object, or only 0 when it is null, so the reader knows whether a
    // nested object follows.
    embeds?.let {
      out.writeInt(1)
      it.writeToParcel(out, flags)
    } ?: out.writeInt(0)

  links?.let {
    out.writeInt(1)
    it.writeToParcel(out, flags)
  } ?: out.writeInt(0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TopupsApiResponse> = object : Parcelable.Creator<TopupsApiResponse> {
      // The flag checks are written differently for embeds and links, but both treat 0 as null.
      override fun createFromParcel(input: Parcel) = TopupsApiResponse(
        input.readString(),
        input.readString(),
        input.readString(),
        if (input.readInt() == 0) null
        else TopupsApiEmbeds.CREATOR.createFromParcel(input),
        if (input.readInt() != 0) TopupsApiLinks.CREATOR.createFromParcel(input)
        else null
      )
      // Gives Parcel an array of the requested size with every slot null.
      override fun newArray(size: Int): Array<TopupsApiResponse?> = arrayOfNulls(size)
    }
  }
}
