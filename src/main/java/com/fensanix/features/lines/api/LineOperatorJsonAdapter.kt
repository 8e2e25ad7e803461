/*
 * Reads and writes a LineOperator as a JSON object with "code" and "name". fromJson clears one
 * mask bit per key it finds; with both keys it calls the constructor directly, otherwise it calls
 * the Kotlin defaults constructor by reflection so each missing key takes its default. The
 * reflected constructor is looked up once and kept in a volatile field.
 */
package com.fensanix.features.lines.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineOperatorJsonAdapter(moshi: Moshi) : JsonAdapter<LineOperator>() {
   /**
    * selectName returns the index in this list, 0 for "code" and 1 for "name", or -1 for any other
    * key.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
       "code")

   @Volatile
   private var constructorRef: Constructor<LineOperator>? = null

   override fun toString(): String = buildString(34) {
       append("GeneratedJsonAdapter(").append("LineOperator").append(')')
   }

   override fun fromJson(reader: JsonReader): LineOperator {
       var code: String? = null
       var name: String? = null
       // All bits start set; finding code clears bit 0 and finding name clears bit 1, so both keys
       // give -1 & ~1 & ~2, which is 0xFFFFFFFC.
       var mask0 = -1
       reader.beginObject()
       while (reader.hasNext()) {
           when (reader.selectName(options)) {
           0 -> {
               // An explicit JSON null throws instead of falling back to the default, and a
               // repeated key keeps its last value.
               code = stringAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("code", "code", reader)
               // $mask is inverted
               mask0 = mask0 and 0x00000001.inv()
           }
           1 -> {
               name = stringAdapter.fromJson(reader) ?:
                   throw Util.unexpectedNull("name", "name", reader)
               // $mask is inverted
               mask0 = mask0 and 0x00000002.inv()
           }
           -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
           }
           }
       }
       reader.endObject()
       // Example: an object holding only "code" leaves the mask at 0xFFFFFFFE, so the defaults
       // constructor sees bit 1 set and gives name its empty default.
       return if (mask0 == 0xFFFFFFFC.toInt()) {
           // All parameters with defaults are set, invoke the constructor directly
           LineOperator(
               code = code as String,
               name = name as String
           )
       } else {
           // Reflectively invoke the synthetic defaults constructor
           @Suppress("UNCHECKED_CAST")
           val localConstructor: Constructor<LineOperator> = this.constructorRef ?:
               LineOperator::class.java.getDeclaredConstructor(String::class.java, String::class.java,
               Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
               this.constructorRef = it }
           localConstructor.newInstance(
               code,
               name,
               mask0,
               /* DefaultConstructorMarker */ null
           )
       }
   }

   override fun toJson(writer: JsonWriter, value_: LineOperator?) {
       if (value_ == null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }
       writer.beginObject()
       writer.name("code")
       stringAdapter.toJson(writer, value_.code)
       writer.name("name")
       stringAdapter.toJson(writer, value_.name)
       writer.endObject()
   }
}
