// Stand-in for the JSON:API library's annotations (package jsonapi; no registry here serves the library):
// @Resource(type) marks a class as a JSON:API resource of that type, @Id the field that holds the resource "id",
// @LinksObject the field that holds its "links". Read by JsonApiFactory.
package jsonapi

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Resource(val type: String)

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Id

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class LinksObject
