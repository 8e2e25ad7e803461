/*
 * Converts LineBrand to and from JSON with Moshi. fromJson records in a bit mask whether _links
 * appeared, then calls the primary constructor if it did, or a cached reflective Kotlin defaults
 * constructor that supplies LineBrandLinks() if not.
 */
package com.fensanix.features.lines.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineBrandJsonAdapter(moshi: Moshi) : JsonAdapter<LineBrand>() {
   /**
    * Positions 0, 1 and 2 here are the cases selectName returns in fromJson.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("name", "display", "_links")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
       "name")

   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
       emptySet(), "display")

   private val lineBrandLinksAdapter: JsonAdapter<LineBrandLinks?> =
       moshi.adapter(LineBrandLinks::class.java, emptySet(), "links")

   @Volatile
   private var constructorRef: Constructor<LineBrand>? = null

   override fun toString(): String = buildString(31) {
       append("GeneratedJsonAdapter(").append("LineBrand").append(')')
   }

   override fun fromJson(reader: JsonReader): LineBrand {
       var name: String? = null
       var display: String? = null
       var links: LineBrandLinks? = null
       // All bits set means every defaulted parameter still needs its default; bit 2 (0x4) stands
       // for links, the third parameter.
       var mask0 = -1
       reader.beginObject()
       while (reader.hasNext()) {
           when (reader.selectName(options)) {
           // A null name value fails here; an absent name key fails later with missingProperty.
           0 -> name = stringAdapter.fromJson(reader) ?:
               throw Util.unexpectedNull("name", "name", reader)
           1 -> display = nullableStringAdapter.fromJson(reader)
           2 -> {
               links = lineBrandLinksAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("links", "_links", reader)
               // $mask is inverted
               mask0 = mask0 and 0x00000004.inv()
           }
           -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
           }
           }
       }
       reader.endObject()
       // 0xFFFFFFFB is -1 with bit 2 cleared, reached only after a non-null _links was read, so
       // links holds a value.
       return if (mask0 == 0xFFFFFFFB.toInt()) {
           // All parameters with defaults are set, invoke the constructor directly
           name ?: throw Util.missingProperty("name", "name", reader)
           LineBrand(
               name = name,
               display = display,
               links = links as LineBrandLinks
           )
       } else {
           // Reflectively invoke the synthetic defaults constructor
           @Suppress("UNCHECKED_CAST")
           val localConstructor: Constructor<LineBrand> = this.constructorRef ?:
               LineBrand::class.java.getDeclaredConstructor(String::class.java, String::class.java,
               LineBrandLinks::class.java, Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
           // The mask tells Kotlin which arguments to replace with defaults, e.g. {"name":"X"}
           // keeps mask0 at -1, so links becomes LineBrandLinks() and display stays null.
           val result: LineBrand = localConstructor.newInstance(
               name ?: throw Util.missingProperty("name", "name", reader),
               display,
               links,
               mask0,
               /* DefaultConstructorMarker */ null
           )
           result
       }
   }

   /**
    * The nullable display key is still named; whether a null value is emitted depends on the
    * writer's serializeNulls setting.
    */
   override fun toJson(writer: JsonWriter, value_: LineBrand?) {
       if (value_ == null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }
       writer.beginObject()
       writer.name("name")
       stringAdapter.toJson(writer, value_.name)
       writer.name("display")
       nullableStringAdapter.toJson(writer, value_.display)
       writer.name("_links")
       lineBrandLinksAdapter.toJson(writer, value_.links)
       writer.endObject()
   }
}
