// Stand-in for the registry that the JSON:API library's annotation processor writes (package jsonapi; the library
// can't be had and no processor runs here): resources() lists the app's @Resource classes. They are named rather than
// referenced so that this file compiles while some of them are still missing; a name that does not load is left out.
package jsonapi

object JsonApi {
    private val RESOURCES = listOf(
        "com.fensanix.features.disruptions.api.JDisruption",
        "com.fensanix.features.lines.api.JNetworkChange",
        "com.fensanix.features.lines.api.JLegacyLine",
        "com.fensanix.features.services.api.JServiceListItem",
        "com.fensanix.features.services.api.JServiceCategory",
    )

    @JvmStatic
    fun resources(): List<Class<*>> = RESOURCES.mapNotNull { name ->
        try {
            Class.forName(name).takeIf { it.isAnnotationPresent(Resource::class.java) }
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
