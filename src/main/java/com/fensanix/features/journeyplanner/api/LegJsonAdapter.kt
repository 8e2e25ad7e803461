/*
 * Converts Leg to and from JSON with Moshi, using one delegate adapter per field type obtained
 * once from the Moshi instance. fromJson accepts names in any order and records which of the ten
 * fields appeared by clearing bits in a mask. When all ten appeared it calls the Leg constructor
 * directly. Otherwise it calls Kotlin's defaults constructor through reflection, so absent fields
 * get their declared defaults. toJson writes every field in a fixed order under the same JSON
 * names.
 */
package com.fensanix.features.journeyplanner.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.LineString
import org.joda.time.DateTime

class LegJsonAdapter(moshi: Moshi) : JsonAdapter<Leg>() {
  /**
   * selectName returns the index of a name in this list, so this order must match the branch
   * numbers in fromJson and the bit positions in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("departureDateTime",
      "arrivalDateTime",
      "distance",
      "mode",
      "_links",
      "path",
      "paces",
      "expectedDepartureDateTime",
      "expectedState",
      "expectedStateAffectsTransfers")

  /**
   * Shared by the three DateTime fields; stringAdapter is likewise shared by distance and mode.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "departureDateTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "distance")

  private val legLinksAdapter: JsonAdapter<LegLinks> = moshi.adapter<LegLinks>(LegLinks::class.java,
      emptySet(), "links")

  private val nullableLineStringAdapter: JsonAdapter<LineString?> =
      moshi.adapter<LineString?>(LineString::class.java, emptySet(), "path")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "paces")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "expectedState")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(),
      "expectedStateAffectsTransfers")

  @Volatile
  private var constructorRef: Constructor<Leg>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Leg").append(')') }

  override fun fromJson(reader: JsonReader): Leg {
    var paces: Int? = 0
    var expectedStateAffectsTransfers: Boolean? = false
    // Starts with all bits set. Reading the field at index n clears bit 1 shl n, so any bit still
    // set afterwards marks a field that was missing.
    var mask0 = -1
    var departureDateTime: DateTime? = null
    var arrivalDateTime: DateTime? = null
    var distance: String? = null
    var mode: String? = null
    var legLinks: LegLinks? = null
    var path: LineString? = null
    var expectedDepartureDateTime: DateTime? = null
    var expectedState: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is dropped together with its whole value, so extra fields do not fail
          // parsing.
          reader.skipValue()
        }
        0 -> {
          departureDateTime = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          arrivalDateTime = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // An explicit JSON null for a non-null field throws instead of falling back to the
          // default; only an absent key uses the default.
          distance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
              "distance", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          legLinks = legLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
              "_links", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          path = nullableLineStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          paces = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paces", "paces", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          expectedDepartureDateTime = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          expectedState = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          expectedStateAffectsTransfers = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("expectedStateAffectsTransfers",
              "expectedStateAffectsTransfers", reader)
          mask0 = mask0 and 0x200.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()

    // 0xfffffc00 has only its low ten bits clear, meaning every field was seen. If paces was
    // absent, bit 0x40 stays set, mask0 is 0xfffffc40, and the reflective branch runs.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val localParcelable_Creator = Leg.CREATOR
      return Leg(
          departureDateTime = departureDateTime,
          arrivalDateTime = arrivalDateTime,
          distance = distance!!,
          mode = mode!!,
          links = legLinks!!,
          path = path,
          paces = paces!!,
          expectedDepartureDateTime = expectedDepartureDateTime,
          expectedState = expectedState,
          expectedStateAffectsTransfers = expectedStateAffectsTransfers!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor and use default primitive values
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Leg> = this@LegJsonAdapter.constructorRef ?:
          Leg::class.java.getDeclaredConstructor(DateTime::class.java,
          DateTime::class.java,
          String::class.java,
          String::class.java,
          LegLinks::class.java,
          LineString::class.java,
          Int::class.javaPrimitiveType,
          DateTime::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter types mirror Leg's ten constructor parameters, followed by the int mask
        // and the marker type that Kotlin's defaults constructor takes.
        this@LegJsonAdapter.constructorRef = it
      }
      // Kotlin uses a parameter's default wherever its mask bit is set, so the null or preset
      // values passed for missing fields are ignored; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          departureDateTime,
          arrivalDateTime,
          distance,
          mode,
          legLinks,
          path,
          paces,
          expectedDepartureDateTime,
          expectedState,
          expectedStateAffectsTransfers,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Leg?) {
    // This adapter handles only non-null Legs; callers writing a nullable Leg must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written on each call, in the same order as options, so the output keys match
    // the names fromJson accepts.
    writer.beginObject()
    writer.name("departureDateTime")
    nullableDateTimeAdapter.toJson(writer, value_.departureDateTime)
    writer.name("arrivalDateTime")
    nullableDateTimeAdapter.toJson(writer, value_.arrivalDateTime)
    writer.name("distance")
    stringAdapter.toJson(writer, value_.distance)
    writer.name("mode")
    stringAdapter.toJson(writer, value_.mode)
    writer.name("_links")
    legLinksAdapter.toJson(writer, value_.links)
    writer.name("path")
    nullableLineStringAdapter.toJson(writer, value_.path)
    writer.name("paces")
    intAdapter.toJson(writer, value_.paces)
    writer.name("expectedDepartureDateTime")
    nullableDateTimeAdapter.toJson(writer, value_.expectedDepartureDateTime)
    writer.name("expectedState")
    nullableStringAdapter.toJson(writer, value_.expectedState)
    writer.name("expectedStateAffectsTransfers")
    booleanAdapter.toJson(writer, value_.expectedStateAffectsTransfers)
    writer.endObject()
  }
}
