/*
 * Part of the stand-in backend (see ReplacementServer.kt): the signed-in user's account, preferences and favourites.
 * Changes are kept in memory on the user.
 */
package stubserver

import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem
import stubserver.ReplacementServer.Response

object UserRoutes {

    fun register(server: ReplacementServer) = with(server) {
        @Suppress("UNCHECKED_CAST")
        val users = data["users"] as MutableList<MutableMap<String, Any?>>
        fun unauthorised() = problem(401, "Unauthorised", "Sign in first")

        // Changing the e-mail address, and closing the account, both need the account's password.
        route("PATCH", "/users/current") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val body = request.json
            val email = body["email"]?.toString().orEmpty().trim()
            when {
                body["password"] != user["password"] -> problem(403, "Wrong password", "The password is not right")
                !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> problem(400, "Invalid e-mail", "Enter a valid e-mail address")
                users.any { it !== user && it["email"].toString().equals(email, ignoreCase = true) } ->
                    problem(409, "Already registered", "An account with this e-mail address exists")
                else -> {
                    user["email"] = email
                    Response(204)
                }
            }
        }
        route("DELETE", "/users/current") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            if (request.json["password"] != user["password"]) return@route problem(403, "Wrong password", "The password is not right")
            users.remove(user)
            tokens.values.removeAll { it === user }
            Response(204)
        }

        // Preferences: the user's value of each (off until set), and what each one is.
        @Suppress("UNCHECKED_CAST")
        val preferences = data["preferences"] as List<Map<String, Any?>>
        fun values(user: MutableMap<String, Any?>): MutableMap<String, Any?> {
            @Suppress("UNCHECKED_CAST")
            return user.getOrPut("preferences") { preferences.associate { it["id"] to false }.toMutableMap() } as MutableMap<String, Any?>
        }
        route("GET", "/users/current/preferences") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            ok(values(user) + mapOf("_embedded" to mapOf("preference" to preferences),
                "_links" to mapOf("self" to mapOf("href" to baseUrl + request.path))))
        }
        route("PUT", "/users/current/preferences") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val body = request.json
            val unknown = body.keys.filter { key -> preferences.none { it["id"] == key } }
            if (unknown.isNotEmpty()) return@route problem(400, "Unknown preference", "No preference has the id ${unknown.first()}")
            if (body.values.any { it !is Boolean }) return@route problem(400, "Not a choice", "Each preference is true or false")
            // The sent values are merged into the stored ones, so in this stub any preference left
            // out of the body keeps its value. An HTTP PUT, in its standard meaning, replaces the
            // whole resource with the body.
            values(user).putAll(body)
            Response(204)
        }

        // Favourites: a list of links, answered grouped by what each link points at.
        @Suppress("UNCHECKED_CAST")
        val favourites = data["favourites"] as MutableMap<String, MutableMap<String, List<Map<String, Any?>>>>
        fun grouped(path: String, links: List<Map<String, Any?>>): Map<String, Any?> {
            val absolute = links.map { link -> link + ("href" to link["href"].toString().let { if (it.startsWith("/")) baseUrl + it else it }) }
            return absolute.groupBy {
                val href = it["href"].toString().removePrefix(baseUrl)
                when {
                    href.startsWith("/network/lines/") -> "favourite:line"
                    href.startsWith("/network/stops/") -> "favourite:stop"
                    href.startsWith("/plan") -> "favourite:plan"
                    else -> "favourite:unknown"
                }
            } + ("self" to mapOf("href" to baseUrl + path))
        }
        route("GET", "/users/current/favourites/([^/]+)") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            ok(mapOf("_links" to grouped(request.path, favourites[user["id"]]?.get(request.params[0]).orEmpty())))
        }
        route("PUT", "/users/current/favourites/([^/]+)") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            @Suppress("UNCHECKED_CAST")
            val links = (ReplacementServer.parseJson(request.body) as? List<Map<String, Any?>>)
                ?: return@route problem(400, "Not a list", "Send the favourites as a list of links")
            if (links.any { it["href"] !is String }) return@route problem(400, "No href", "Each favourite needs an href")
            favourites.getOrPut(user["id"].toString()) { mutableMapOf() }[request.params[0]] = links.distinctBy { it["href"] }
            ok(mapOf("_links" to grouped(request.path, favourites[user["id"]]!![request.params[0]]!!)))
        }
    }
}
