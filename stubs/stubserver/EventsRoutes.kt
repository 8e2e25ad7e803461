/*
 * Part of the stand-in backend (see ReplacementServer.kt): attractions, what's on and rewards, in the content
 * system's shape the app reads (every field a list of values). Events run on dates relative to the server's clock;
 * those already over are left out.
 */
package stubserver

import java.time.LocalDate
import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem

object EventsRoutes {

    private fun value(it: Any?) = listOf(mapOf("value" to it))

    private fun point(coordinates: Any?) = mapOf("type" to "Point", "coordinates" to coordinates)

    fun register(server: ReplacementServer) = with(server) {
        @Suppress("UNCHECKED_CAST")
        val attractions = data["attractions"] as List<Map<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val events = data["events"] as List<Map<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val rewards = data["rewards"] as List<Map<String, Any?>>

        fun common(it: Map<String, Any?>, title: Any?, body: Any?, translations: List<Map<String, Any?>>) = mapOf(
            "uuid" to value(it["uuid"]), "title" to value(title),
            "body" to listOf(mapOf("value" to body, "processed" to body, "summary" to it["summary"])),
            "field_lead_image" to listOf(mapOf("url" to baseUrl + it["image"], "alt" to title)),
            "field_website" to listOfNotNull(it["website"]?.let { website -> mapOf("uri" to website, "title" to title) }),
            "translations" to translations)

        // An attraction, in its own words or a translation's; it links each translation it has.
        fun attraction(it: Map<String, Any?>, lang: String? = null): Map<String, Any?> {
            val translations = it["translations"] as Map<*, *>
            val text = (lang?.let { translations[it] } as Map<*, *>?)
            return common(it, text?.get("title") ?: it["title"], text?.get("body") ?: it["body"],
                translations.keys.map { key -> mapOf("lang" to key, "url" to "$baseUrl/attractions/${it["uuid"]}/translations/$key") }) + mapOf(
                "field_location" to listOf(point(it["coordinates"])),
                "field_video_link" to emptyList<Any>(),
                "field_attraction_type" to listOf(mapOf("value" to it["type"], "field_attraction_category_icon" to emptyList<Any>())),
                "field_accessibility" to it["accessibility"],
                "field_area" to value(it["area"]))
        }
        route("GET", "/attractions") { ok(attractions.map { attraction(it) }) }
        route("GET", "/attractions/([^/]+)/translations/([^/]+)") { request ->
            val found = attractions.firstOrNull { it["uuid"] == request.params[0] }
                ?: return@route problem(404, "Unknown attraction", "No attraction has the id ${request.params[0]}")
            if (request.params[1] !in (found["translations"] as Map<*, *>).keys) problem(404, "No translation", "This attraction has no ${request.params[1]} text")
            else ok(attraction(found, request.params[1]))
        }

        // Events from today on: each from its first to its last day, at its attraction.
        route("GET", "/events") {
            val today = LocalDate.now(NetworkRoutes.zone)
            ok(events.mapNotNull {
                val from = today.plusDays((it["startsInDays"] as Number).toLong())
                val to = from.plusDays((it["days"] as Number).toLong() - 1)
                if (to.isBefore(today)) return@mapNotNull null
                val place = attractions.first { attraction -> attraction["uuid"] == it["attraction"] }
                common(it, it["title"], it["body"], emptyList()) + mapOf(
                    "field_location" to listOf(point(place["coordinates"])), "field_video_link" to emptyList<Any>(),
                    "field_price_from" to value(it["priceFrom"]), "field_date_from" to value(from.toString()), "field_date_to" to value(to.toString()),
                    "field_location_attraction" to emptyList<Any>(), "attraction" to attraction(place),
                    "field_location_use_custom" to value(false), "field_location_alternate" to emptyList<Any>())
            })
        }

        route("GET", "/rewards") {
            ok(rewards.map {
                common(it, it["title"], it["body"], emptyList()) + mapOf("field_location" to listOf(point(it["coordinates"])),
                    "field_business" to value(it["business"]), "videos" to emptyList<Any>())
            })
        }
    }
}
