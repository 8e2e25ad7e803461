/*
 * Part of the stand-in backend (see ReplacementServer.kt): the routes it serves, each computing its answer from the
 * request and the server's data.
 */
package stubserver

import stubserver.ReplacementServer.Companion.ok

object Routes {

    fun register(server: ReplacementServer) = with(server) {
        fun link(path: String) = mapOf("href" to baseUrl + path)

        // The API root: its links, and the Date header that the app reads to check the device's clock.
        route("GET", "/") {
            ok(mapOf("_links" to mapOf(
                "self" to link("/"),
                "naptan:stops" to link("/network/stops"),
                "transmodel:lines" to link("/network/lines"),
                "transmodel:operator" to link("/network/operator"),
                "disruptions" to link("/network/disruptions")
            )))
        }

        route("GET", "/config/android/app") { ok(data["config"]) }

        // Release notes for this platform: notes of other platforms are left out of each release.
        route("GET", "/releases/android/app") {
            @Suppress("UNCHECKED_CAST")
            val releases = data["releases"] as List<Map<String, Any?>>
            ok(releases.map { release ->
                val features = release["features"] as Map<String, List<Map<String, Any?>>>
                release + ("features" to features.mapValues { (_, notes) ->
                    notes.filter { "android" in (it["platforms"] as List<*>) }
                })
            })
        }

        route("GET", "/network/operator") { ok(data["operator"]) }
    }
}
