/*
 * Builds Moshi converters for Retrofit from one shared adapter setup. Callers fill the three
 * mutable registries first; addAdapters then registers them with the geo, date, ArrayList and
 * Kotlin reflection adapters, and both getters build a converter from that, the second also adding
 * a JSON:API factory.
 */
package com.fensanix.framework.util.serialiser

import androidx.collection.ArraySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import jsonapi.JsonApiFactory
import kotlin.jvm.JvmStatic
import net.callumtaylor.geojson.GeoMoshi
import org.joda.time.DateTime
import org.joda.time.LocalDate
import retrofit2.converter.moshi.MoshiConverterFactory

object JsonConverter {
    val polymorphicAdapters = mutableSetOf<PolymorphicJsonAdapterFactory<*>>()
    val typeAdapters = LinkedHashMap<Type, JsonAdapter<*>>()
    val jsonApiTypes = ArraySet<Class<*>>()

    @JvmStatic
    fun addAdapters(moshi: Moshi.Builder): Moshi.Builder {
        GeoMoshi.registerAdapters(moshi)
        polymorphicAdapters.forEach {
            moshi.add(it)
        }
        // Moshi asks adapters in the order added, so these DateTime and LocalDate adapters win
        // over any entry for the same types in typeAdapters.
        moshi.add(DateTime::class.java, DateTimeSerializer())
        moshi.add(LocalDate::class.java, LocalDateSerializer())
        typeAdapters.forEach { (key, value) -> moshi.add(key, value) }
        moshi.add(ArrayListJsonAdapter.FACTORY)
        // Added last as the reflective fallback for Kotlin classes that no earlier adapter claims.
        moshi.add(KotlinJsonAdapterFactory())
        return moshi
    }

    fun getConverter(builder: Moshi.Builder): MoshiConverterFactory {
        return MoshiConverterFactory.create(
            addAdapters(builder)
                .build()
        )
    }

    // API responses in JsonAPI specs have a nested object format like:
    // { "data": { "stuff we care about" }, "links": {}, ... }
    // so we need to parse them accordingly
    fun getJsonApiConverter(builder: Moshi.Builder): MoshiConverterFactory {
        // Added to the caller's builder ahead of addAdapters so it is asked first; the type list
        // is copied now, so types added later are not seen.
        builder.add(JsonApiFactory.Builder().addTypes(jsonApiTypes.toList()).build())
        return MoshiConverterFactory.create(
                addAdapters(builder)
                        .build()
        )
    }
}
