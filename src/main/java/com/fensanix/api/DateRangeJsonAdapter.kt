/*
 * Reads and writes DateRange JSON objects for Moshi. All three properties are nullable and have no
 * defaults, so fromJson needs no mask or reflective constructor: any missing key simply stays
 * null. toJson always writes all three keys, nulls included, in the same order as options.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DateRangeJsonAdapter(moshi: Moshi) : JsonAdapter<DateRange>() {
    /**
     * The index of each name here is what selectName returns, matching branches 0 to 2 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "time_range_display")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "start")

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("DateRange").append(')')
        }

    override fun fromJson(reader: JsonReader): DateRange {
        var start: String? = null
        var end: String? = null
        var timeDisplay: String? = null
        reader.beginObject()
        // Unknown keys are skipped with their values, and a repeated key overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> start = nullableStringAdapter.fromJson(reader)
                1 -> end = nullableStringAdapter.fromJson(reader)
                2 -> timeDisplay = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DateRange(
                start = start,
                end = end,
                timeDisplay = timeDisplay
        )
    }

    /**
     * A null DateRange is refused; callers that need one wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DateRange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        this.nullableStringAdapter.toJson(writer, value_.start)
        writer.name("end")
        this.nullableStringAdapter.toJson(writer, value_.end)
        writer.name("time_range_display")
        this.nullableStringAdapter.toJson(writer, value_.timeDisplay)
        writer.endObject()
    }
}
