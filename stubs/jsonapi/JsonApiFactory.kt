// Stand-in for the JSON:API library's JsonApiFactory (package jsonapi; no registry here serves the library): a Moshi
// JsonAdapter.Factory for the registered @Resource classes and Links. A resource is read from a JSON:API resource
// object ({"type", "id", "attributes", "relationships", "links"}) by flattening it (attributes, the @Id and
// @LinksObject fields, and each relationship resolved from the document's included resources when
// DocumentConverterFactory has them, else left as {"type", "id"}) and handing that to the next adapter for the class;
// it is written back the same way in reverse.
package jsonapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class JsonApiFactory private constructor(types: List<Class<*>>) : JsonAdapter.Factory {
    private val typeNames: Map<Class<*>, String> = types.associateWith { cls ->
        cls.getAnnotation(Resource::class.java)?.type ?: throw IllegalArgumentException("$cls is not annotated with @Resource")
    }
    private val classes: Map<String, Class<*>> = typeNames.entries.associate { (cls, name) -> name to cls }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = Types.getRawType(type)
        if (annotations.isNotEmpty()) return null
        if (raw == Links::class.java) return LinksAdapter.nullSafe()
        val name = typeNames[raw] ?: return null
        return ResourceAdapter(raw, name, moshi.nextAdapter<Any>(this, type, annotations)).nullSafe()
    }

    private inner class ResourceAdapter(val cls: Class<*>, val typeName: String, val delegate: JsonAdapter<Any>) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            val resource = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("Expected a JSON:API resource object at ${reader.path}")
            // A related resource arrives already flattened by its parent's flatten (it has no "type" of its own then).
            return delegate.fromJsonValue(if ("type" in resource) flatten(resource, cls, HashSet()) else resource)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            val flat = LinkedHashMap(delegate.toJsonValue(value) as Map<*, *>)
            val out = LinkedHashMap<String, Any?>()
            out["type"] = typeName
            fieldName(cls, Id::class.java)?.let { out["id"] = flat.remove(it) }
            fieldName(cls, LinksObject::class.java)?.let { name -> flat.remove(name)?.let { out["links"] = it } }
            out["attributes"] = flat
            writer.jsonValue(out)
        }
    }

    private fun flatten(resource: Map<*, *>, cls: Class<*>?, seen: MutableSet<String>): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        (resource["attributes"] as? Map<*, *>)?.forEach { (k, v) -> out[k.toString()] = v }
        out[cls?.let { fieldName(it, Id::class.java) } ?: "id"] = resource["id"]
        if (cls == null) out["type"] = resource["type"]
        cls?.let { fieldName(it, LinksObject::class.java) }?.let { out[it] = resource["links"] }
        val key = "${resource["type"]}:${resource["id"]}"
        seen += key
        (resource["relationships"] as? Map<*, *>)?.forEach { (name, relationship) ->
            fun resolve(identifier: Any?): Any? {
                val id = identifier as? Map<*, *> ?: return null
                val included = INCLUDED.get()?.get("${id["type"]}:${id["id"]}")
                return if (included != null && "${id["type"]}:${id["id"]}" !in seen)
                    flatten(included, classes[id["type"]], HashSet(seen)) else id
            }
            out[name.toString()] = when (val data = (relationship as? Map<*, *>)?.get("data")) {
                is List<*> -> data.map(::resolve)
                else -> resolve(data)
            }
        }
        return out
    }

    class Builder {
        private val types = LinkedHashSet<Class<*>>()

        fun addType(type: Class<*>) = apply { types += type }

        fun addTypes(types: List<Class<*>>) = apply { this.types += types }

        fun build() = JsonApiFactory(types.toList())
    }

    internal companion object {
        /** The current document's "included" (and "data") resources by "type:id", set by DocumentConverterFactory. */
        val INCLUDED = ThreadLocal<Map<String, Map<*, *>>>()

        private fun fieldName(cls: Class<*>, annotation: Class<out Annotation>): String? {
            var c: Class<*>? = cls
            while (c != null && c != Any::class.java) {
                c.declaredFields.firstOrNull { it.isAnnotationPresent(annotation) }?.let { return it.name }
                c = c.superclass
            }
            return null
        }
    }
}

/** A "links" member: each link a URI string or an object with href (and meta). */
internal object LinksAdapter : JsonAdapter<Links>() {
    override fun fromJson(reader: JsonReader): Links {
        val json = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("Expected a links object at ${reader.path}")
        val members = LinkedHashMap<String, Link>()
        json.forEach { (name, value) ->
            when (value) {
                is String -> members[name.toString()] = Link.URI(value)
                is Map<*, *> -> members[name.toString()] = Link.LinkObject(value["href"].toString(),
                    (value["meta"] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value })
            }
        }
        return Links(members)
    }

    override fun toJson(writer: JsonWriter, value: Links?) {
        writer.jsonValue(value!!.members.mapValues { (_, link) ->
            when (link) {
                is Link.URI -> link.value
                is Link.LinkObject -> if (link.meta == null) mapOf("href" to link.href) else mapOf("href" to link.href, "meta" to link.meta)
            }
        })
    }
}
