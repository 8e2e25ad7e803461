/*
 * Gives Moshi an adapter for ArrayList-typed values: the factory claims only unannotated ArrayList
 * types, looks up Moshi's adapter for the element type, and the adapter reads or writes the JSON
 * array one element at a time through that element adapter.
 */
package com.fensanix.framework.util.serialiser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

/**
 * Reads a JSON array into an [ArrayList] rather than a plain [List].
 * Null elements are skipped when reading.
 */
class ArrayListJsonAdapter<T>(var elementAdapter: JsonAdapter<T>) : JsonAdapter<ArrayList<T>>() {

    override fun fromJson(reader: JsonReader): ArrayList<T> {
        val result = ArrayList<T>()
        reader.beginArray()
        while (reader.hasNext()) {
            // Protect against null objects in the list.
            elementAdapter.fromJson(reader)?.let { result.add(it) }
        }
        reader.endArray()
        return result
    }

    override fun toJson(writer: JsonWriter, value: ArrayList<T>?) {
        writer.beginArray()
        // Through FACTORY a null list never gets here because nullSafe() writes it as JSON null; a
        // direct call with null throws.
        value!!.forEach {
            elementAdapter.toJson(writer, it)
        }
        writer.endArray()
    }

    companion object {
        val FACTORY: Factory = Factory { type: Type, annotations: Set<Annotation?>, moshi: Moshi ->
            val rawType = Types.getRawType(type)
            // Returning null lets Moshi ask its next factory, as for a List<String> or an
            // annotated ArrayList.
            if (annotations.isNotEmpty() || rawType != ArrayList::class.java)
                return@Factory null

            newArrayListAdapter<Any>(type, moshi).nullSafe()
        }

        @JvmStatic
        fun <T> newArrayListAdapter(type: Type, moshi: Moshi): JsonAdapter<ArrayList<T>> {
            val elementAdapter: JsonAdapter<T> =
                moshi.adapter<T>(Types.collectionElementType(type, ArrayList::class.java))
            return ArrayListJsonAdapter(elementAdapter)
        }
    }
}
