/*
 * Converts ApiRender to and from JSON with a single group_by key holding a list of ApiGroup.
 * fromJson tracks in a bit mask whether group_by was supplied. When it was, the primary
 * constructor is called. When it was not, the Kotlin synthetic default constructor is used, found
 * by reflection and cached, so that the declared empty-list default applies.
 */
package com.fensanix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ApiRenderJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRender>() {
  private val options: JsonReader.Options = JsonReader.Options.of("group_by")

  private val listOfApiGroupAdapter: JsonAdapter<List<ApiGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiGroup::class.java),
      emptySet(), "groupBy")

  /**
   * The cached reflective constructor is volatile so other threads see it. Two threads racing only
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiRender>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ApiRender").append(')') 
  }

  override fun fromJson(reader: JsonReader): ApiRender {
    var groupBy: List<ApiGroup>? = null
    // All bits set (-1) means every defaultable parameter still needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            groupBy = this.listOfApiGroupAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("groupBy", "group_by", reader)
            // Clearing bit 0 gives -1 and 0xfffffffe = -2, marking groupBy as supplied.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means group_by was read, so the cast cannot hit a null.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiRender(groupBy as List<ApiGroup>)
    } else {
      // The synthetic constructor takes the list, the int mask and a DefaultConstructorMarker.
      val localConstructor = this.constructorRef ?:
          ApiRender::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here groupBy is null with mask -1, so the constructor substitutes the empty-list default.
      return localConstructor.newInstance(
          groupBy,
          mask0,
          /*DefaultConstructorMarker*/null
      
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiRender?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group_by")
    this.listOfApiGroupAdapter.toJson(writer, value_.groupBy)
    writer.endObject()
  }
}
