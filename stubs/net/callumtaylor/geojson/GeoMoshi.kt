// Stand-in for net.callumtaylor.geojson's GeoMoshi (see GeoJsonObject): registers with a Moshi.Builder the adapters
// that read and write the GeoJSON model classes as real GeoJSON (RFC 7946): every geometry type, Feature,
// FeatureCollection and GeometryCollection, with bbox; positions are [lng, lat] or [lng, lat, alt].
package net.callumtaylor.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

object GeoMoshi {
    @JvmStatic
    fun registerAdapters(builder: Moshi.Builder): Moshi.Builder = builder.add(FACTORY)

    private val FACTORY = JsonAdapter.Factory { type, annotations, _ ->
        val raw = Types.getRawType(type)
        when {
            annotations.isNotEmpty() -> null
            raw == LngLatAlt::class.java -> GeoAdapter(raw) { readPosition(it) }.nullSafe()
            GeoJsonObject::class.java.isAssignableFrom(raw) -> GeoAdapter(raw) { readObject(it) }.nullSafe()
            else -> null
        }
    }

    private class GeoAdapter(val raw: Class<*>, val read: (Any?) -> Any) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any {
            val value = read(reader.readJsonValue())
            if (!raw.isInstance(value)) throw JsonDataException("Expected ${raw.simpleName} but was ${value.javaClass.simpleName} at ${reader.path}")
            return value
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // a Feature's "geometry" and "properties" are written even when null, as GeoJSON requires
            val serializeNulls = writer.serializeNulls
            writer.serializeNulls = true
            try {
                writer.jsonValue(if (value is LngLatAlt) writePosition(value) else writeObject(value as GeoJsonObject))
            } finally {
                writer.serializeNulls = serializeNulls
            }
        }
    }

    private fun readPosition(json: Any?): LngLatAlt {
        val list = json as? List<*> ?: throw JsonDataException("A GeoJSON position must be an array: $json")
        if (list.size < 2) throw JsonDataException("A GeoJSON position needs longitude and latitude: $json")
        val n = list.map { (it as? Number)?.toDouble() ?: throw JsonDataException("Not a number in a position: $it") }
        return if (n.size > 2) LngLatAlt(n[0], n[1], n[2]) else LngLatAlt(n[0], n[1])
    }

    private fun positions(json: Any?) = (json as List<*>).map(::readPosition)

    private fun rings(json: Any?) = (json as List<*>).map(::positions)

    private fun <T> Geometry<T>.with(coordinates: List<T>) = apply { this.coordinates = coordinates.toMutableList() }

    @Suppress("UNCHECKED_CAST")
    private fun readObject(json: Any?): GeoJsonObject {
        val map = json as? Map<String, Any?> ?: throw JsonDataException("A GeoJSON object must be an object: $json")
        val c = map["coordinates"]
        val obj: GeoJsonObject = when (val type = map["type"]) {
            "Point" -> Point(readPosition(c))
            "MultiPoint" -> MultiPoint().with(positions(c))
            "LineString" -> LineString().with(positions(c))
            "Polygon" -> Polygon().with(rings(c))
            "MultiLineString" -> MultiLineString().with(rings(c))
            "MultiPolygon" -> MultiPolygon().with((c as List<*>).map(::rings))
            "GeometryCollection" -> GeometryCollection().apply {
                geometries = (map["geometries"] as List<*>).map(::readObject).toMutableList()
            }
            "Feature" -> Feature().apply {
                geometry = map["geometry"]?.let(::readObject)
                properties = (map["properties"] as Map<String, Any?>?)?.let(::LinkedHashMap)
                id = when (val id = map["id"]) {
                    is Double -> if (id % 1.0 == 0.0) id.toLong().toString() else id.toString()
                    else -> id?.toString()
                }
            }
            "FeatureCollection" -> FeatureCollection().apply {
                features = (map["features"] as List<*>).map { readObject(it) as Feature }.toMutableList()
            }
            else -> throw JsonDataException("Unknown GeoJSON type: $type")
        }
        obj.bbox = (map["bbox"] as List<*>?)?.map { (it as Number).toDouble() }?.toDoubleArray()
        return obj
    }

    private fun writePosition(p: LngLatAlt): List<Double> =
        if (p.hasAltitude()) listOf(p.longitude, p.latitude, p.altitude) else listOf(p.longitude, p.latitude)

    private fun writeObject(obj: GeoJsonObject): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        out["type"] = obj.type
        when (obj) {
            is Point -> out["coordinates"] = writePosition(obj.coordinates)
            is MultiPoint, is LineString -> out["coordinates"] = (obj as Geometry<LngLatAlt>).coordinates.map(::writePosition)
            is Polygon, is MultiLineString -> out["coordinates"] =
                (obj as Geometry<List<LngLatAlt>>).coordinates.map { it.map(::writePosition) }
            is MultiPolygon -> out["coordinates"] = obj.coordinates.map { r -> r.map { it.map(::writePosition) } }
            is GeometryCollection -> out["geometries"] = obj.geometries.map(::writeObject)
            is Feature -> {
                if (obj.id != null) out["id"] = obj.id
                out["geometry"] = obj.geometry?.let(::writeObject)
                out["properties"] = obj.properties
            }
            is FeatureCollection -> out["features"] = obj.features.map(::writeObject)
        }
        obj.bbox?.let { out["bbox"] = it.toList() }
        return out
    }
}
