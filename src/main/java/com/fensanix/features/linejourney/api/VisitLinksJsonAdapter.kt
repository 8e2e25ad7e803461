/*
 * Converts VisitLinks to and from a JSON object keyed self, naptan:stop and timetable:waypoint. It
 * uses a non-null Link adapter for self and nullable adapters for the stop and the waypoint.
 * fromJson clears one mask bit per key found, and if any key is absent it falls back to the
 * default-arguments constructor, which is looked up by reflection once and then cached.
 */
package com.fensanix.features.linejourney.api

import com.fensanix.api.Stop
import com.fensanix.api.model.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisitLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VisitLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self", "naptan:stop",
      "timetable:waypoint")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  private val nullableStopAdapter: JsonAdapter<Stop?> = moshi.adapter(Stop::class.java, emptySet(),
      "stop")

  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
      "waypoint")

  @Volatile
  private var constructorRef: Constructor<VisitLinks>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("VisitLinks").append(')')
  }

  override fun fromJson(reader: JsonReader): VisitLinks {
    var self: Link? = null
    var stop: Stop? = null
    var waypoint: Link? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // self may be absent and take its constructor default, but an explicit JSON null for it
          // throws.
          self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // Unlike self, an explicit null here is kept and passed on as a null stop.
          stop = nullableStopAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          waypoint = nullableLinkAdapter.fromJson(reader)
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
    // 0xfffffff8 means bits 0 to 2 were all cleared. For example, a body holding only naptan:stop
    // leaves -3 (bits 0 and 2 set), so self and waypoint take their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      VisitLinks(
          self = self as Link,
          stop = stop,
          waypoint = waypoint
      )
    } else {
      // The lookup needs the three parameter types plus the Int mask and the marker type;
      // concurrent first calls may each do the lookup, which only repeats work.
      val localConstructor: Constructor<VisitLinks> = this.constructorRef ?:
          VisitLinks::class.java.getDeclaredConstructor(Link::class.java, Stop::class.java,
              Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
      localConstructor.newInstance(
          self,
          stop,
          waypoint,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes the three keys, in the same order that options lists them.
   */
  override fun toJson(writer: JsonWriter, value_: VisitLinks?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.name("naptan:stop")
    nullableStopAdapter.toJson(writer, value_.stop)
    writer.name("timetable:waypoint")
    nullableLinkAdapter.toJson(writer, value_.waypoint)
    writer.endObject()
  }
}
