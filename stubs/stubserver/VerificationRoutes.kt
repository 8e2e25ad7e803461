/*
 * Part of the stand-in backend (see ReplacementServer.kt): the ticketing user, the proofs some tickets need (a
 * photo sent for checking, or a document shown at a travel centre) and the areas tickets cover. A requirement's steps
 * follow from what the user has done: uploaded a photo, asked for a check, been verified. Checks are made by staff,
 * so a request stays pending; verifications in the data file last the requirement's number of days.
 */
package stubserver

import java.time.LocalDate
import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem
import stubserver.ReplacementServer.Response

object VerificationRoutes {

    fun register(server: ReplacementServer) = with(server) {
        fun link(path: String) = mapOf("href" to baseUrl + path)
        fun unauthorised() = problem(401, "Unauthorised", "Sign in first")
        @Suppress("UNCHECKED_CAST")
        val requirements = data["verificationRequirements"] as List<Map<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val verifications = data["verifications"] as MutableList<MutableMap<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val centres = data["travelCentres"] as List<Map<String, Any?>>
        val images = mutableMapOf<Any?, ByteArray>()

        // The avatar link is a path: the app appends it to its API address with the access token.
        route("GET", "/ticketing/users/current") { request ->
            userOf(request) ?: return@route unauthorised()
            ok(mapOf("_links" to mapOf("image:current" to mapOf("href" to "/ticketing/users/current/image"),
                "verifications" to link("/ticketing/users/current/verifications"),
                "verification:requirements" to link("/ticketing/users/current/verification-requirements"))))
        }

        // The photo: the image part of a multipart upload, kept as sent.
        route("POST", "/ticketing/users/current/image") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val boundary = request.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
                ?.takeIf { it.isNotEmpty() } ?: return@route problem(400, "Not multipart", "Send the photo as a multipart upload")
            val body = String(request.bytes, Charsets.ISO_8859_1)
            val part = body.split("--$boundary").firstOrNull { it.contains("name=\"image\"") }
                ?: return@route problem(400, "No photo", "The upload has no image part")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            if (content.isEmpty()) return@route problem(400, "No photo", "The image is empty")
            images[user["id"]] = content.toByteArray(Charsets.ISO_8859_1)
            Response(204)
        }
        route("GET", "/ticketing/users/current/image") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            images[user["id"]]?.let { Response(200, it) } ?: problem(404, "No photo", "You have not uploaded a photo")
        }

        fun state(user: Map<String, Any?>, requirement: Map<String, Any?>) =
            verifications.firstOrNull { it["user"] == user["id"] && it["requirement"] == requirement["id"] }
        fun expires(it: Map<String, Any?>) = LocalDate.now(NetworkRoutes.zone).minusDays((it["verifiedDaysAgo"] as Number).toLong())
            .plusDays((requirements.first { requirement -> requirement["id"] == it["requirement"] }["validDays"] as Number).toLong())

        route("GET", "/ticketing/users/current/verifications") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val active = verifications.filter { it["user"] == user["id"] && it["state"] == "verified" && !expires(it).isBefore(LocalDate.now(NetworkRoutes.zone)) }
            ok(mapOf("_embedded" to mapOf("verification:active" to active.map {
                val requirement = requirements.first { requirement -> requirement["id"] == it["requirement"] }
                mapOf("title" to requirement["title"], "expires" to expires(it).toString(), "_links" to mapOf(
                    "self" to link("/ticketing/users/current/verifications/${requirement["id"]}"),
                    "verification:requirement" to link("/ticketing/users/current/verification-requirements/${requirement["id"]}")))
            }), "_links" to mapOf("self" to link(request.path))))
        }

        // A requirement with its workflow: a photo is uploaded and sent for checking; a document is shown in person.
        fun requirement(user: Map<String, Any?>, it: Map<String, Any?>): Map<String, Any?> {
            val self = "/ticketing/users/current/verification-requirements/${it["id"]}"
            val done = state(user, it)?.get("state")
            fun status(complete: Boolean, reached: Boolean) = if (complete) "complete" else if (reached) "active" else "pending"
            val steps = if (it["type"] == "photo") listOf(
                mapOf("title" to "Upload a photo", "instruction" to "Take a clear photo of your face", "stage" to 1,
                    "status" to status(user["id"] in images || done != null, true), "_links" to mapOf("selfie:upload" to link("/ticketing/users/current/image"))),
                mapOf("title" to "Send it for checking", "instruction" to "We check your photo against your ticket's rules", "stage" to 2,
                    "status" to status(done != null, user["id"] in images), "_links" to emptyMap<String, Any>()),
                mapOf("title" to "Checked by us", "instruction" to "We e-mail you when your photo is approved", "note" to "This usually takes a day",
                    "stage" to 3, "status" to status(done == "verified", done != null),
                    "_links" to mapOf("requirement:notification" to link("$self/notification"))))
            else listOf(mapOf("title" to "Show your pass", "instruction" to "Bring your pass to a travel centre", "stage" to 1,
                "status" to status(done == "verified", true), "_links" to mapOf("requirement:locations" to link("$self/locations"))))
            return mapOf("id" to it["id"], "type" to it["type"], "title" to it["title"], "summary" to it["summary"], "description" to it["description"],
                "prePurchaseEnabled" to (it["type"] == "photo"), "href" to baseUrl + self,
                "_links" to mapOf("self" to link(self), "workflow" to link(self), "locations" to link("$self/locations")),
                "_embedded" to mapOf("verification:workflow" to listOf(mapOf("workflow" to it["type"], "proofs" to it["proofs"], "steps" to steps))))
        }
        route("GET", "/ticketing/users/current/verification-requirements") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            ok(mapOf("_embedded" to mapOf("verification:requirement" to requirements.map { requirement(user, it) }), "_links" to mapOf("self" to link(request.path))))
        }
        route("GET", "/ticketing/users/current/verification-requirements/([^/]+)") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            requirements.firstOrNull { it["id"] == request.params[0] }?.let { ok(requirement(user, it)) }
                ?: problem(404, "Unknown requirement", "No requirement has the id ${request.params[0]}")
        }
        // Where a requirement's proof can be shown: the travel centres that take it, as GeoJSON. The app fetches it as
        // it fetches map shapes, without the user's token.
        route("GET", "/ticketing/users/current/verification-requirements/([^/]+)/locations") { request ->
            val requirement = requirements.firstOrNull { it["id"] == request.params[0] }
                ?: return@route problem(404, "Unknown requirement", "No requirement has the id ${request.params[0]}")
            ok(mapOf("type" to "FeatureCollection", "features" to centres.filter { (it["proofs"] as List<*>).any { proof -> proof in requirement["proofs"] as List<*> } }.map {
                mapOf("type" to "Feature", "properties" to it - "coordinates" - "proofs", "geometry" to mapOf("type" to "Point", "coordinates" to it["coordinates"]))
            }))
        }
        // Asking again for the e-mail that follows a check: only while a check is pending.
        route("POST", "/ticketing/users/current/verification-requirements/([^/]+)/notification") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val requirement = requirements.firstOrNull { it["id"] == request.params[0] }
                ?: return@route problem(404, "Unknown requirement", "No requirement has the id ${request.params[0]}")
            if (state(user, requirement)?.get("state") != "requested") problem(409, "Nothing pending", "No check of yours is waiting")
            else Response(204)
        }
        route("POST", "/ticketing/users/current/verifications") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val requirement = requirements.firstOrNull { it["id"] == request.json["requirementId"] }
                ?: return@route problem(404, "Unknown requirement", "No requirement has the id ${request.json["requirementId"]}")
            when {
                state(user, requirement) != null -> problem(409, "Already sent", "This proof has been sent already")
                requirement["type"] == "photo" && user["id"] !in images -> problem(409, "Photo needed", "Upload a photo first")
                else -> {
                    verifications += mutableMapOf("user" to user["id"], "requirement" to requirement["id"], "state" to "requested", "verifiedDaysAgo" to 0)
                    Response(204)
                }
            }
        }

        // Coverage: the areas tickets are valid in, each with its outline.
        @Suppress("UNCHECKED_CAST")
        val areas = data["coverage"] as List<Map<String, Any?>>
        route("GET", "/ticketing/coverage") { ok(areas.map { TicketingRoutes.coverage(this, it["name"]) }) }
        route("GET", "/ticketing/coverage/([^/]+)/area") { request ->
            val area = areas.firstOrNull { it["id"] == request.params[0] } ?: return@route problem(404, "Unknown area", "No area has the id ${request.params[0]}")
            val box = (area["box"] as Map<*, *>).mapValues { (it.value as Number).toDouble() }
            val ring = listOf(listOf(box["left"], box["top"]), listOf(box["right"], box["top"]), listOf(box["right"], box["bottom"]),
                listOf(box["left"], box["bottom"]), listOf(box["left"], box["top"]))
            ok(mapOf("type" to "FeatureCollection", "features" to listOf(mapOf("type" to "Feature",
                "properties" to mapOf("name" to area["name"], "colors" to area["colors"]),
                "geometry" to mapOf("type" to "Polygon", "coordinates" to listOf(ring))))))
        }
    }
}
