/*
 * Converts StopVisitLinks to and from JSON with Moshi. mask0 tracks only the two constructor
 * properties, line and journey. self is read into its own local and assigned after construction.
 * If the self key is absent, the new instance keeps the self it already holds. When both
 * constructor keys are present the primary constructor is used; otherwise the reflective default
 * constructor is called with the mask.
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

/**
 * A generated `JsonAdapter` for [StopVisitLinks].
 */
@Suppress("unused")
class StopVisitLinksJsonAdapter(moshi: Moshi) : JsonAdapter<StopVisitLinks>() {
  /**
   * The order gives the indices 0 for line, 1 for journey and 2 for self, which the when branches
   * in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line",
      "timetable:journey", "self")

  private val nullableLineAdapter: JsonAdapter<Line?> = moshi.adapter(Line::class.java, emptySet(),
      "line")

  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
      "journey")

  /**
   * The adapter for self is non-nullable, so a JSON null for self throws instead of leaving the
   * inherited value.
   */
  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef: Constructor<StopVisitLinks>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StopVisitLinks").append(')') }

  override fun fromJson(reader: JsonReader): StopVisitLinks {
    var line: Line? = null
    var journey: Link? = null
    var self: Link? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          line = nullableLineAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          journey = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        // self clears no mask bit, because it plays no part in choosing the constructor.
        2 -> self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
      }
    }
    reader.endObject()
    // Every constructor property was present, so the primary constructor can be used directly
    if (mask0 == -4) {
      return StopVisitLinks(
        line = line,
        journey = journey
      ).apply {
        // A null local means the key was absent, so the value the instance already holds is kept.
        this.self = self ?: this.self
      }
    }
    // Missing properties take their defaults through the synthetic constructor
    val localConstructor = this.constructorRef ?:
      StopVisitLinks::class.java.getDeclaredConstructor(Line::class.java, Link::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
    // Bits still set in mask0 make line or journey take their constructor default of null.
    return localConstructor.newInstance(
      line,
      journey,
      mask0,
      null
    ).apply {
      this.self = self ?: this.self
    }
  }

  override fun toJson(writer: JsonWriter, value_: StopVisitLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transmodel:line")
    nullableLineAdapter.toJson(writer, value_.line)
    writer.name("timetable:journey")
    nullableLinkAdapter.toJson(writer, value_.journey)
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.endObject()
  }
}
