/*
 * Reads and writes PlanResponseEmbeds as a JSON object whose only known key is "plan:plan", which
 * holds a list of Plan decoded by a delegate adapter from the Moshi instance. fromJson records in
 * a bitmask whether that key was seen. If it was, the primary constructor is called directly.
 * Otherwise a reflective constructor that takes the mask is used, so the class's own default fills
 * the missing list. toJson writes the key every time.
 */
package com.fensanix.features.journeyplanner.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

class PlanResponseEmbedsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanResponseEmbeds>() {
  /**
   * selectName returns 0 for "plan:plan" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("plan:plan")

  private val arrayListOfPlanAdapter: JsonAdapter<ArrayList<Plan>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Plan::class.java), emptySet(),
      "plans")

  @Volatile
  private var constructorRef: Constructor<PlanResponseEmbeds>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PlanResponseEmbeds").append(')') }

  override fun fromJson(reader: JsonReader): PlanResponseEmbeds {
    var plans: ArrayList<Plan>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          plans = arrayListOfPlanAdapter.fromJson(reader)
          // An explicit JSON null for the key is rejected rather than replaced by the default.
          if (plans == null) {
              throw Util.unexpectedNull("plans", "plan:plan", reader)
          }
          // Clears bit 0, so -1 becomes 0xfffffffe, which records that plans was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the key was present, so the cast below cannot fail.
    if (mask0 == 0xfffffffe.toInt()) {
        return PlanResponseEmbeds(plans as ArrayList<Plan>)
    }

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    val localConstructor: Constructor<PlanResponseEmbeds> = this.constructorRef ?:
        PlanResponseEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(plans, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PlanResponseEmbeds?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan:plan")
    arrayListOfPlanAdapter.toJson(writer, value_.plans)
    writer.endObject()
  }
}
