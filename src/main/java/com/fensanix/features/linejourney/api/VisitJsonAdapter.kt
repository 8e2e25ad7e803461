/*
 * Converts Visit to and from a JSON object keyed aimedArrivalTime, aimedDepartureTime and _links,
 * sharing one DateTime adapter between both times and passing _links to the VisitLinks adapter.
 * fromJson records which keys appeared in a bit mask. When any key is missing, it builds Visit
 * through Kotlin's default-arguments constructor so that absent fields take their declared
 * defaults. That constructor is found by reflection once and then cached.
 */
package com.fensanix.features.linejourney.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class VisitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Visit>() {
  /**
   * The position of each name here is the index selectName returns, so this list must stay in step
   * with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aimedArrivalTime",
      "aimedDepartureTime", "_links")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "aimedArrivalTime")

  private val visitLinksAdapter: JsonAdapter<VisitLinks> = moshi.adapter(VisitLinks::class.java,
      emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<Visit>? = null

  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Visit").append(')')
  }

  override fun fromJson(reader: JsonReader): Visit {
    var aimedArrivalTime: DateTime? = null
    var aimedDepartureTime: DateTime? = null
    var links: VisitLinks? = null
    // Every bit starts set, and each key found clears its own bit (bit 0 arrival, bit 1 departure,
    // bit 2 links), so a bit still set marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          aimedArrivalTime = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          aimedDepartureTime = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // An explicit null for _links throws, while an absent _links key falls back to
          // VisitLinks().
          links = visitLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links",
              reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all three keys were seen, the mask is 0xfffffff8 and the plain constructor runs. For
    // example, a body holding only aimedArrivalTime leaves -2, so the default constructor gives a
    // null departure time and VisitLinks().
    return if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      Visit(
          aimedArrivalTime = aimedArrivalTime as DateTime?,
          aimedDepartureTime = aimedDepartureTime as DateTime?,
          links = links as VisitLinks
      )
    } else {
      val localConstructor: Constructor<Visit> = this.constructorRef ?:
          Visit::class.java.getDeclaredConstructor(DateTime::class.java, DateTime::class.java,
              VisitLinks::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
      localConstructor.newInstance(
          aimedArrivalTime,
          aimedDepartureTime,
          links,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three keys in a fixed order and hands null times to the DateTime adapter instead of
   * dropping them here.
   */
  override fun toJson(writer: JsonWriter, value_: Visit?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("aimedArrivalTime")
    nullableDateTimeAdapter.toJson(writer, value_.aimedArrivalTime)
    writer.name("aimedDepartureTime")
    nullableDateTimeAdapter.toJson(writer, value_.aimedDepartureTime)
    writer.name("_links")
    visitLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
