/*
 * Wraps a journey link and exposes its origin and destination labels and coordinates as properties
 * that read from, and write back into, the link's query string. The constructor keeps only the
 * four journey parameters. Each setter re-parses href, rewrites one parameter through setQuery and
 * stores the result, so href holds all of the state. Parcelling writes only href, and recreating
 * the object runs the same constructor filtering.
 */
package com.fensanix.features.journeyplanner.api

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class SavedJourney(
    href: String = ""
) : Parcelable {

    var href: String = href

    init {
        val uri = Uri.parse(href)

        // Keep only the journey's origin and destination parameters
        if (this.href.any { it == '?' } && uri.isHierarchical) {
            // Cuts href at the first '?' and copies back only the four journey keys from the
            // original; for example "a/b?x=3&origin=1,2" becomes "a/b?origin=1,2".
            this.href = Uri.parse(this.href.removeRange(this.href.indexOfFirst { it == '?' }, this.href.length))
                .let { setQuery(it, "origin_label", uri.getQueryParameter("origin_label")) }
                .let { setQuery(it, "destination_label", uri.getQueryParameter("destination_label")) }
                .let { setQuery(it, "destination", uri.getQueryParameter("destination")) }
                .let { setQuery(it, "origin", uri.getQueryParameter("origin")) }
                .toString()
        }
    }

    var fromName: String
        get() = Uri.parse(href)
            .takeIf { it.isHierarchical }
            ?.getQueryParameter("origin_label")
            .orEmpty()
        set(value) {
            href = Uri.parse(href)
                .let { setQuery(it, "origin_label", value) }
                .toString()
        }

    var toName: String
        get() = Uri.parse(href)
            .takeIf { it.isHierarchical }
            ?.getQueryParameter("destination_label")
            .orEmpty()
        set(value) {
            href = Uri.parse(href)
                .let { setQuery(it, "destination_label", value) }
                .toString()
        }

    var destination: LatLng?
        get() = (Uri.parse(href)
            .takeIf { it.isHierarchical }
            ?.getQueryParameter("destination")
            ?: "")
            .split(",")
            .let {
                // Both parts must parse as doubles: "51.5,-0.1" gives LatLng(51.5, -0.1), while ""
                // or "51.5" gives null. Any parts after the second are ignored.
                val lat = it.getOrNull(0)?.toDoubleOrNull()
                val lng = it.getOrNull(1)?.toDoubleOrNull()
                lat to lng
            }
            .takeIf { it.first != null && it.second != null }
            ?.let { LatLng(it.first ?: 0.0, it.second ?: 0.0) }
        set(value) {
            // A null value leaves coords null, and setQuery then drops the parameter.
            val coords = value?.run { "$latitude,$longitude" }

            href = Uri.parse(href)
                .let { setQuery(it, "destination", coords) }
                .toString()
        }

    var origin: LatLng?
        get() = (Uri.parse(href)
            .takeIf { it.isHierarchical }
            ?.getQueryParameter("origin")
            ?: "")
            .split(",")
            .let {
                val lat = it.getOrNull(0)?.toDoubleOrNull()
                val lng = it.getOrNull(1)?.toDoubleOrNull()
                lat to lng
            }
            .takeIf { it.first != null && it.second != null }
            ?.let { LatLng(it.first ?: 0.0, it.second ?: 0.0) }
        set(value) {
            val coords = value?.run { "$latitude,$longitude" }

            href = Uri.parse(href)
                .let { setQuery(it, "origin", coords) }
                .toString()
        }

    /**
     * Returns opaque URIs unchanged. Otherwise it collapses repeated keys to their first value and
     * removes key. It re-adds key only when the value is not blank, then rebuilds the query with
     * keys in sorted order.
     */
    private fun setQuery(uri: Uri, key: String, value: String?): Uri {
        if (!uri.isHierarchical) return uri

        val query = sortedMapOf<String, String?>()
        for (k in uri.queryParameterNames)
            query[k] = uri.getQueryParameter(k)

        query.remove(key)
        if (value != null && value.isNotBlank()) query[key] = value

        var newUri = uri.buildUpon().clearQuery()
        for ((k, v) in query.toSortedMap())
            newUri = newUri.appendQueryParameter(k, v)

        return newUri.build()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only href is written; createFromParcel passes it to the constructor, which filters it again.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
    }

    class Creator : Parcelable.Creator<SavedJourney> {
        /**
         * Throws if the parcel holds a null string.
         */
        override fun createFromParcel(source: Parcel): SavedJourney = SavedJourney(
            source.readString()!!
        )

        override fun newArray(size: Int): Array<SavedJourney?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedJourney> = Creator()
    }
}
