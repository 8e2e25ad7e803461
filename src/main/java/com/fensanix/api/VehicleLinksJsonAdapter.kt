/*
 * Converts between JSON objects and VehicleLinks with Moshi. fromJson matches each key by its
 * index in options and clears a mask bit for each key read. It then calls the primary constructor
 * when all four keys were present, or otherwise the cached reflective defaults constructor. For a
 * non-null value, toJson writes all four keys in options order.
 */
package com.fensanix.api

import com.fensanix.api.model.Link
import com.fensanix.features.lines.api.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleLinksJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleLinks>() {
  /**
   * Indices 0 to 3 here match the when branches and the mask bits 1, 2, 4 and 8; transmodel:line
   * maps to the line property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line", "notice", "topups", "self")

  private val nullableLineAdapter: JsonAdapter<Line?> = moshi.adapter(Line::class.java, emptySet(), "line")

  /**
   * notice and topups share this adapter, and both accept JSON null.
   */
  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(), "notice")

  /**
   * self gets its own non-null adapter, so a JSON null for self is rejected below.
   */
  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef: Constructor<VehicleLinks>? = null

  override fun toString(): String {
    // 34 is the exact length of GeneratedJsonAdapter(VehicleLinks).
    return buildString(34) {
      append("GeneratedJsonAdapter(").append("VehicleLinks").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): VehicleLinks? = reader.run {
    var mask0 = -1
    beginObject()
    var line: Line? = null
    var notice: Link? = null
    var topups: Link? = null
    var self: Link? = null
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          line = nullableLineAdapter.fromJson(this)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          notice = nullableLinkAdapter.fromJson(this)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          topups = nullableLinkAdapter.fromJson(this)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          self = linkAdapter.fromJson(this)
          if (self == null) {
            throw Util.unexpectedNull("self", "self", this)
          }
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // For example, a body holding only self clears bit 8 alone and leaves 0xfffffff7, so the
    // defaults constructor gives line, notice and topups their declared null defaults. If self is
    // absent, bit 8 stays set and self's declared default is used instead of throwing.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return@run VehicleLinks(
          line = line,
          notice = notice,
          topups = topups,
          self = self!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this@VehicleLinksJsonAdapter.constructorRef ?:
          VehicleLinks::class.java.getDeclaredConstructor(Line::class.java, Link::class.java, Link::class.java,
          Link::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@VehicleLinksJsonAdapter.constructorRef = it
      }
      // mask0 and a null marker go last, to match the Integer.TYPE and marker parameters of the
      // looked-up constructor.
      return@run localConstructor.newInstance(
          line,
          notice,
          topups,
          self,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VehicleLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("transmodel:line")
      nullableLineAdapter.toJson(this, value_.line)
      name("notice")
      nullableLinkAdapter.toJson(this, value_.notice)
      name("topups")
      nullableLinkAdapter.toJson(this, value_.topups)
      name("self")
      linkAdapter.toJson(this, value_.self)
      endObject()
    }
  }
}
