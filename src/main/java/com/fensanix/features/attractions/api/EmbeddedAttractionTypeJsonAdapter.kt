/*
 * Converts between JSON objects and EmbeddedAttractionType using Moshi. The "value" key maps to a
 * string and "field_attraction_category_icon" maps to a list of InflatedAttractionIcon. fromJson
 * records in a bit mask which keys were read. If both were read it calls the constructor directly;
 * otherwise it uses a default-argument constructor found by reflection and cached in
 * constructorRef.
 */
package com.fensanix.features.attractions.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmbeddedAttractionTypeJsonAdapter(moshi: Moshi) : JsonAdapter<EmbeddedAttractionType>() {
  /**
   * The key order sets the indexes selectName returns: 0 for "value" and 1 for the icon list,
   * which the when branches depend on.
   */
  private val options = JsonReader.Options.of("value",
      "field_attraction_category_icon")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "value")

  private val arrayListOfInflatedAttractionIconAdapter = moshi.adapter<ArrayList<InflatedAttractionIcon>>(Types.newParameterizedType(ArrayList::class.java, InflatedAttractionIcon::class.java), emptySet<Annotation>(), "icon")

  @Volatile
  private var constructorRef: Constructor<EmbeddedAttractionType>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("EmbeddedAttractionType").append(')')
    }


  override fun fromJson(reader: JsonReader): EmbeddedAttractionType? {
    var value__: String? = null
    var icon: ArrayList<InflatedAttractionIcon>? = null
    // All bits start set. Bit 0 is cleared when "value" is read and bit 1 when the icon list is
    // read, so a set bit marks a missing parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            value__ = stringAdapter.fromJson(reader)
            if (value__ == null) {
              throw Util.unexpectedNull("value__", "value", reader)
            }
            mask0 = mask0 and 0xFFFFFFFE.toInt()
          }
        1 -> {
            icon = arrayListOfInflatedAttractionIconAdapter.fromJson(reader)
            if (icon == null) {
              throw Util.unexpectedNull("icon", "field_attraction_category_icon", reader)
            }
            mask0 = mask0 and 0xFFFFFFFD.toInt()
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Example: JSON with only "value" leaves 0xFFFFFFFE with bit 1 still set, so the else branch
    // runs.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EmbeddedAttractionType(value__ as String, icon as ArrayList<InflatedAttractionIcon>)
    } else {
      val localConstructor = constructorRef ?:
          EmbeddedAttractionType::class.java.getDeclaredConstructor(String::class.java,
          ArrayList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // In Kotlin's default-argument constructor, each set mask bit makes that parameter take its
      // declared default instead of the null passed here.
      return localConstructor.newInstance(value__,
          icon,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EmbeddedAttractionType?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("field_attraction_category_icon")
    arrayListOfInflatedAttractionIconAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }
}
