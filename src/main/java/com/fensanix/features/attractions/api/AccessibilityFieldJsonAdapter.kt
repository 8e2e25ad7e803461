/*
 * Converts AccessibilityField to and from a JSON object with Moshi. fromJson matches each property
 * name to an index in a fixed options list and records in a bitmask whether the defaulted icon
 * property appeared. It then calls the primary constructor directly, or, when icon was absent,
 * calls the synthetic defaults constructor through reflection, cached in constructorRef. toJson
 * writes all three properties unconditionally.
 */
package com.fensanix.features.attractions.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessibilityFieldJsonAdapter(moshi: Moshi) : JsonAdapter<AccessibilityField>() {
  /**
   * selectName returns 0, 1 or 2 in this order, matching the branches in fromJson, so reordering
   * these names would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "label", "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * Volatile so that a constructor looked up on one thread is seen by others; two threads racing
   * here only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AccessibilityField>? = null

  override public fun toString(): String {
    return StringBuilder(40).append("GeneratedJsonAdapter(").append("AccessibilityField").append(')').toString()
  }

  override public fun fromJson(reader: JsonReader): AccessibilityField {
    var key: String? = null
    var label: String? = null
    var icon: String? = null
    reader.beginObject()
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "label", reader)
        2 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
              reader)

          // Clears bit 2, the bit of the third parameter, icon: -1 and 0xfffffffb gives -5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -5 means icon was read, so no default is needed; the cast cannot fail because icon
    // was assigned in that branch.
    if (mask0 == -5) {
      return AccessibilityField(
          key = key ?: throw Util.missingProperty("key", "key", reader),
          label = label ?: throw Util.missingProperty("label", "label", reader),
          icon = icon as String
      )
    }
    // Without icon, mask0 stays -1, and the defaults constructor receives the mask and a null
    // marker so the Kotlin default of "" replaces the null icon argument.
    var localConstructor: Constructor<AccessibilityField>? = this.constructorRef
    if (localConstructor == null) {
      localConstructor = AccessibilityField::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    var result: AccessibilityField = localConstructor!!.newInstance(key ?: throw
        Util.missingProperty("key", "key", reader), label ?: throw Util.missingProperty("label",
        "label", reader), icon, mask0, null)
    return result
  }

  override public fun toJson(writer: JsonWriter, value_: AccessibilityField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }
}
