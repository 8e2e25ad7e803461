/*
 * Part of the stand-in backend (see ReplacementServer.kt): the ticketing routes. Products (topups) come from the data
 * file; a user's tickets carry their dates relative to the server's clock, and their state follows from those dates.
 */
package stubserver

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem

object TicketingRoutes {

    private val apiDate = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")

    fun register(server: ReplacementServer) = with(server) {
        fun link(path: String) = mapOf("href" to baseUrl + path)
        fun date(time: OffsetDateTime?) = time?.format(apiDate)

        @Suppress("UNCHECKED_CAST")
        val categories = data["topupCategories"] as List<Map<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val topups = data["topups"] as List<Map<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val tickets = data["tickets"] as MutableList<MutableMap<String, Any?>>
        val coverage = mapOf("name" to "West Yorkshire", "description" to "Every Fensanix bus in West Yorkshire")

        fun topup(it: Map<String, Any?>) = it.filterKeys { key -> key != "category" && key != "passenger" } + mapOf(
            "_links" to mapOf("self" to link("/ticketing/topups/${it["id"]}")),
            "_embedded" to mapOf(
                "passenger:class" to listOf(mapOf("id" to it["passenger"].toString().lowercase(), "quantity" to 1, "name" to it["passenger"])),
                "coverage" to coverage
            )
        )

        // The catalogue: its categories at the top; a category's products, or one product, under /ticketing/topups/{id}.
        fun catalogue(path: String) = ok(mapOf(
            "href" to baseUrl + path, "title" to "Tickets", "description" to "Buy tickets for Fensanix buses",
            "_embedded" to mapOf("topup" to emptyList<Any>(), "operator" to data["operator"], "coverage" to coverage),
            "_links" to mapOf("self" to link(path), "topup:category" to categories.map {
                mapOf("href" to "$baseUrl$path/${it["id"]}", "title" to it["title"], "description" to it["description"],
                    "type" to it["type"], "colors" to it["colors"])
            })
        ))
        fun products(path: String, id: String): ReplacementServer.Response {
            val parent = path.substringBeforeLast('/')
            categories.firstOrNull { it["id"] == id }?.let { category ->
                return ok(mapOf("href" to baseUrl + path, "title" to category["title"], "description" to category["description"],
                    "_embedded" to mapOf("topup" to topups.filter { it["category"] == id }.map(::topup)),
                    "_links" to mapOf("self" to link(path), "parent" to link(parent))))
            }
            return topups.firstOrNull { it["id"] == id }?.let { ok(mapOf("_embedded" to mapOf("topup" to listOf(topup(it))))) }
                ?: problem(404, "Unknown ticket", "No ticket or category has the id $id")
        }
        route("GET", "/ticketing/topups") { catalogue(it.path) }
        route("GET", "/ticketing/topups/([^/]+)") { products(it.path, it.params[0]) }
        route("GET", "/ticketing/users/current/topups") {
            if (userOf(it) == null) problem(401, "Unauthorised", "Sign in to see your tickets") else catalogue(it.path)
        }
        route("GET", "/ticketing/users/current/topups/([^/]+)") {
            if (userOf(it) == null) problem(401, "Unauthorised", "Sign in to see your tickets") else products(it.path, it.params[0])
        }

        // A ticket's dates: bought some days ago, usable for 30 days from purchase; once activated it lasts the
        // product's period (its value in hours or days).
        fun ticket(it: Map<String, Any?>): Map<String, Any?> {
            val now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0)
            val product = topups.first { topup -> topup["id"] == it["topup"] }
            val purchased = now.minusHours(((it["purchasedDaysAgo"] as Number).toDouble() * 24).toLong())
            val activated = (it["activatedHoursAgo"] as Number?)?.let { hours -> now.minusMinutes((hours.toDouble() * 60).toLong()) }
            val period = (product["value"] as Number).toLong()
            val purchaseExpiry = purchased.plusDays(30)
            val expiry = activated?.let { if (product["unit"] == "day") it.plusDays(period) else it.plusHours(period) } ?: purchaseExpiry
            return mapOf("id" to it["id"], "expiry" to date(expiry), "activationDate" to date(activated), "purchaseDate" to date(purchased),
                "purchaseExpiry" to date(purchaseExpiry), "purchasePrice" to product["price"], "originalQuantity" to product["quantity"],
                "remainingQuantity" to it["remaining"], "passengers" to product["passenger"],
                "_links" to mapOf("self" to link("/ticketing/users/current/tickets/${it["id"]}"),
                    "activate" to link("/ticketing/users/current/tickets/${it["id"]}/activate")),
                "_embedded" to mapOf("topup" to listOf(topup(product)),
                    "passenger:class" to (topup(product)["_embedded"] as Map<*, *>)["passenger:class"],
                    "activate:schedule" to mapOf("description" to "Activate just before you board"), "coverage" to coverage))
        }
        fun owned(request: ReplacementServer.Request) = userOf(request)?.let { user -> tickets.filter { it["user"] == user["id"] } }

        route("GET", "/ticketing/users/current/tickets") { request ->
            val mine = owned(request) ?: return@route problem(401, "Unauthorised", "Sign in to see your tickets")
            ok(mapOf("_embedded" to mapOf("ticket" to mine.map(::ticket), "subscription" to emptyList<Any>()),
                "_links" to mapOf("self" to link(request.path))))
        }
        route("GET", "/ticketing/users/current/tickets/([^/]+)") { request ->
            val mine = owned(request) ?: return@route problem(401, "Unauthorised", "Sign in to see your tickets")
            mine.firstOrNull { it["id"] == request.params[0] }?.let { ok(ticket(it)) }
                ?: problem(404, "Unknown ticket", "You have no ticket ${request.params[0]}")
        }
        // Activating uses one of the remaining journeys; an active or used-up ticket can't be activated again.
        route("POST", "/ticketing/users/current/tickets/([^/]+)/activate") { request ->
            val mine = owned(request) ?: return@route problem(401, "Unauthorised", "Sign in to activate a ticket")
            val held = mine.firstOrNull { it["id"] == request.params[0] }
                ?: return@route problem(404, "Unknown ticket", "You have no ticket ${request.params[0]}")
            val now = OffsetDateTime.now(ZoneOffset.UTC)
            val current = ticket(held)
            val active = current["activationDate"] != null && OffsetDateTime.parse(current["expiry"] as String, apiDate).isAfter(now)
            when {
                active -> problem(409, "Already active", "This ticket is active until ${current["expiry"]}")
                (held["remaining"] as Number).toInt() < 1 -> problem(409, "Used up", "This ticket has no journeys left")
                OffsetDateTime.parse(current["purchaseExpiry"] as String, apiDate).isBefore(now) -> problem(409, "Expired", "This ticket can no longer be activated")
                else -> {
                    held["activatedHoursAgo"] = 0
                    held["remaining"] = (held["remaining"] as Number).toInt() - 1
                    ok(ticket(held))
                }
            }
        }
    }
}
