/*
 * Moshi adapter that reads and writes Joda LocalDate through the asLocalDate and asApiString
 * string helpers.
 */
package com.fensanix.framework.util.serialiser

import com.fensanix.framework.util.asApiString
import com.fensanix.framework.util.asLocalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.joda.time.LocalDate

class LocalDateSerializer : JsonAdapter<LocalDate>() {
	/**
	 * A JSON null is consumed with skipValue so the reader moves past it before returning null.
	 */
	override fun fromJson(reader: JsonReader): LocalDate? = if (reader.peek() == JsonReader.Token.NULL) {
		reader.skipValue()
		null
	} else {
		reader.nextString()?.asLocalDate()
	}

	override fun toJson(writer: JsonWriter, value: LocalDate?) {
		// A null value is written as JSON null, which fromJson reads back as null.
		writer.value(value?.asApiString())
	}
}
