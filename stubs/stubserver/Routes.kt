/*
 * Part of the stand-in backend (see ReplacementServer.kt): the routes it serves, each computing its answer from the
 * request and the server's data.
 */
package stubserver

import java.util.UUID
import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem
import stubserver.ReplacementServer.Request
import stubserver.ReplacementServer.Response

object Routes {

    /**
     * The app's version, the last part of the User-Agent it sends, against the data's minimum and latest versions: below
     * the minimum a request is refused with the update-required reference, below the latest its answer carries the
     * update-available header; each with that version's store links. A request without the app's User-Agent (the
     * clock check's) is answered as it is.
     */
    @Suppress("UNCHECKED_CAST")
    fun versioned(server: ReplacementServer, request: Request, answer: () -> Response): Response {
        val sent = request.headers["user-agent"]?.split("; ")?.takeIf { it.size > 2 }?.last() ?: return answer()
        fun number(version: Any?) = (version.toString().split('.').map { it.toIntOrNull() ?: 0 } + listOf(0, 0)).take(3).fold(0L) { n, part -> n * 10_000 + part }
        val (minimum, latest) = listOf("minimum", "latest").map { (server.data["appVersions"] as Map<String, Map<String, Any?>>).getValue(it) }
        if (number(sent) < number(minimum["version"])) return Response(400, mapOf("title" to "Update required",
            "detail" to "This version is no longer supported", "status" to 400, "reference" to 40000, "update" to minimum["update"]))
        val answered = answer()
        return if (number(sent) >= number(latest["version"])) answered else Response(answered.status, answered.body, answered.headers +
            ("x-client-update-available" to (latest["update"] as List<Map<*, *>>).joinToString(",") { "${it["href"]};market=${it["rel"]}" }))
    }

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

        // Stops: those inside the box the two corners span, optionally matching a text.
        @Suppress("UNCHECKED_CAST")
        val stops = data["stops"] as List<Map<String, Any?>>
        fun stop(it: Map<String, Any?>) = NetworkRoutes.stop(server, it)
        route("GET", "/network/stops") { request ->
            val corners = listOfNotNull(request.query["ne"], request.query["sw"]).map { corner -> corner.split(',').map { it.trim().toDouble() } }
            if (corners.size != 2) return@route problem(400, "Bad box", "Give the box as ne=lat,lng and sw=lat,lng")
            val lats = corners.map { it[0] }.sorted()
            val lngs = corners.map { it[1] }.sorted()
            val text = request.query["search"].orEmpty().trim()
            val found = stops.filter {
                val (lng, lat) = ((it["location"] as Map<*, *>)["coordinates"] as List<*>).map { c -> c as Double }
                lat in lats[0]..lats[1] && lng in lngs[0]..lngs[1] &&
                    listOf("commonName", "localityName", "indicator").any { key -> it[key].toString().contains(text, ignoreCase = true) }
            }
            ok(mapOf("_embedded" to mapOf("naptan:stop" to found.map(::stop)), "_links" to mapOf("self" to link(request.path))))
        }
        route("GET", "/network/stops/([^/]+)") { request ->
            stops.firstOrNull { it["atcoCode"] == request.params[0] }?.let { ok(stop(it)) }
                ?: problem(404, "Unknown stop", "No stop has the code ${request.params[0]}")
        }

        @Suppress("UNCHECKED_CAST")
        val users = data["users"] as MutableList<MutableMap<String, Any?>>
        fun userByEmail(email: String?) = users.firstOrNull { it["email"].toString().equals(email?.trim(), ignoreCase = true) }

        // OAuth2 password grant: a token for a known e-mail address and its password.
        route("POST", "/oauth2/token") { request ->
            val form = request.form
            // Any grant type other than password, including the refresh grant, and a wrong address
            // or password all get this same 401 problem in this stub, and the refresh token made
            // below is never kept. OAuth2 (RFC 6749) instead answers token errors with 400 and an
            // "error" code such as invalid_grant or unsupported_grant_type, and defines a refresh
            // grant that exchanges a refresh token for a new access token.
            val user = userByEmail(form["username"])?.takeIf { form["grant_type"] == "password" && it["password"] == form["password"] }
                ?: return@route problem(401, "Invalid credentials", "The e-mail address or password is not right")
            val token = "t-" + UUID.randomUUID()
            tokens[token] = user
            ok(mapOf("access_token" to token, "refresh_token" to "r-" + UUID.randomUUID(), "expires_in" to 3600,
                "token_type" to "bearer", "scope" to "passenger", "sub" to user["id"]))
        }

        route("POST", "/oauth2/user/register") { request ->
            val form = request.form
            val email = form["email"].orEmpty().trim()
            when {
                !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> problem(400, "Invalid e-mail", "Enter a valid e-mail address")
                form["password"].orEmpty().length < 8 -> problem(400, "Weak password", "Passwords need at least 8 characters")
                form["password"] != form["confirm_password"] -> problem(400, "Passwords differ", "The passwords do not match")
                userByEmail(email) != null -> problem(409, "Already registered", "An account with this e-mail address exists")
                else -> {
                    users += mutableMapOf("id" to "u-" + (1001 + users.size), "email" to email, "password" to form["password"], "acceptedTerms" to null)
                    ok(mapOf("status" to "created", "code" to 201, "data" to email))
                }
            }
        }

        route("POST", "/oauth2/user/password/recover") { request ->
            if (userByEmail(request.form["user_id"]) == null) problem(404, "Unknown account", "No account has this e-mail address")
            else ok(mapOf("status" to "sent", "code" to 200, "data" to "A reset link is on its way"))
        }

        // The current terms, with the link that accepts this version.
        fun terms(): Map<String, Any?> {
            @Suppress("UNCHECKED_CAST")
            val terms = data["terms"] as Map<String, Any?>
            return terms + ("_links" to mapOf(
                "self" to link("/terms/current"),
                "accept" to link("/terms/${terms["version"]}/accept")
            ))
        }
        route("GET", "/terms/current") { ok(terms()) }
        route("POST", "/terms/([^/]+)/accept") { request ->
            val user = userOf(request) ?: return@route problem(401, "Unauthorised", "Sign in to accept the terms")
            if (request.params[0] != terms()["version"]) return@route problem(409, "Outdated", "These terms have been replaced")
            user["acceptedTerms"] = request.params[0]
            Response(204)
        }
    }
}
