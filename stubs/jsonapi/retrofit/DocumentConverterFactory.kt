// Stand-in for the JSON:API library's Retrofit converter (package jsonapi.retrofit; no registry here serves the
// library): for a body whose type is a @Resource class or a list of one, it reads the JSON:API document, keeps its
// "included" resources for JsonApiFactory to resolve relationships from, and hands the document's "data" to the next
// converter (Moshi with JsonApiFactory); a request body of such a type is sent as {"data": ...}. A document that has
// "errors" and no "data" fails with a JsonDataException listing them. Other types are left to the next converter.
package jsonapi.retrofit

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import jsonapi.JsonApiFactory
import jsonapi.Resource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit

class DocumentConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (!isResource(type)) return null
        val next = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return Converter<ResponseBody, Any> { body ->
            val document = body.use { JsonReader.of(it.source()).readJsonValue() } as? Map<*, *>
                ?: throw JsonDataException("A JSON:API document must be an object")
            if ("data" !in document && document["errors"] != null) throw JsonDataException("JSON:API errors: ${document["errors"]}")
            val data = document["data"]
            val resources = ((document["included"] as? List<*>).orEmpty() + (if (data is List<*>) data else listOf(data)))
                .filterIsInstance<Map<*, *>>().associateBy { "${it["type"]}:${it["id"]}" }
            JsonApiFactory.INCLUDED.set(resources)
            try {
                next.convert(json(data).toResponseBody(MEDIA_TYPE))
            } finally {
                JsonApiFactory.INCLUDED.remove()
            }
        }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>,
                                      methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        if (!isResource(type)) return null
        val next = retrofit.nextRequestBodyConverter<Any>(this, type, parameterAnnotations, methodAnnotations)
        return Converter<Any, RequestBody> { value ->
            val buffer = Buffer().also { next.convert(value)!!.writeTo(it) }
            json(mapOf("data" to JsonReader.of(buffer).readJsonValue())).toRequestBody(MEDIA_TYPE)
        }
    }

    private fun json(value: Any?) = Buffer().also { JsonWriter.of(it).use { w -> w.serializeNulls = true; w.jsonValue(value) } }.readUtf8()

    private fun isResource(type: Type): Boolean = when {
        type is GenericArrayType -> isResource(type.genericComponentType)
        type is WildcardType -> isResource(type.upperBounds[0])
        type is ParameterizedType && Collection::class.java.isAssignableFrom(Types.getRawType(type)) ->
            isResource(type.actualTypeArguments[0])
        else -> Types.getRawType(type).let { it.isAnnotationPresent(Resource::class.java) || (it.isArray && isResource(it.componentType)) }
    }

    companion object {
        private val MEDIA_TYPE = "application/vnd.api+json".toMediaType()

        @JvmStatic
        fun create() = DocumentConverterFactory()
    }
}
