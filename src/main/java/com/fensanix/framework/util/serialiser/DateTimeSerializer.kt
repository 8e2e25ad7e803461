/*
 * Moshi adapter turning Joda DateTime into JSON strings and back, with JSON null mapping to null
 * both ways.
 */
package com.fensanix.framework.util.serialiser

import com.fensanix.framework.util.asApiString
import com.fensanix.framework.util.asDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.joda.time.DateTime

class DateTimeSerializer : JsonAdapter<DateTime>() {
	override fun fromJson(reader: JsonReader): DateTime? = if (reader.peek() == JsonReader.Token.NULL) {
		// The null token must be consumed so the reader moves past it.
		reader.skipValue()
		null
	} else {
		reader.nextString()?.asDateTime()
	}

	override fun toJson(writer: JsonWriter, value: DateTime?) {
		writer.value(value?.asApiString())
	}

}
