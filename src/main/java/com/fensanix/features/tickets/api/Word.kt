/*
 * Holds a word with its start and end times, mapped to JSON keys by a Moshi-generated adapter. It
 * can also be passed between Android components as a Parcelable, with both DateTimes stored as
 * Serializable values.
 */
package com.fensanix.features.tickets.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
class Word(
    start: DateTime,
    end: DateTime,
    word: String
) : Parcelable {
    @Json(name = "start")
    var start: DateTime = start

    @Json(name = "end")
    var end: DateTime = end

    @Json(name = "word")
    var word: String = word

    override fun describeContents(): Int {
	return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
	// These writes must stay in the same order as the reads in Creator.createFromParcel (start,
	// end, word), or the values come back mismatched or the read fails.
	parcel.writeSerializable(start)
	parcel.writeSerializable(end)
	parcel.writeString(word)
    }

    class Creator : Parcelable.Creator<Word> {
	override fun createFromParcel(parcel: Parcel): Word {
	    return Word(
		parcel.readSerializable()!! as DateTime,
		parcel.readSerializable()!! as DateTime,
		parcel.readString()!!
	    )
	}

	override fun newArray(size: Int): Array<Word?> = arrayOfNulls(size)
    }

    companion object {
	@JvmField
	val CREATOR: Parcelable.Creator<Word> = Creator()
    }
}
