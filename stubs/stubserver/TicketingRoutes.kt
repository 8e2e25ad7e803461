/*
 * Part of the stand-in backend (see ReplacementServer.kt): the ticketing routes. Products (topups) come from the data
 * file; a user's tickets carry their dates relative to the server's clock, and their state follows from those dates.
 */
package stubserver

import java.security.MessageDigest
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem

object TicketingRoutes {

    private val apiDate = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")

    @Suppress("UNCHECKED_CAST")
    private fun topups(server: ReplacementServer) = server.data["topups"] as List<Map<String, Any?>>

    /** The area a product is valid in, by the name the product gives, with its links. */
    fun coverage(server: ReplacementServer, name: Any?): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val area = (server.data["coverage"] as List<Map<String, Any?>>).first { it["name"] == name }
        return area.filterKeys { it != "box" && it != "id" } + ("_links" to mapOf(
            "self" to mapOf("href" to "${server.baseUrl}/ticketing/coverage"),
            "area" to mapOf("href" to "${server.baseUrl}/ticketing/coverage/${area["id"]}/area")))
    }

    /** A product as the app reads it, with its passenger class, area and any subscription plans. */
    fun topup(server: ReplacementServer, it: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val plans = (server.data["subscriptionPlans"] as List<Map<String, Any?>>).filter { plan -> plan["topup"] == it["id"] }
        return it.filterKeys { key -> key != "category" && key != "passenger" } + mapOf(
            "_links" to mapOf("self" to mapOf("href" to "${server.baseUrl}/ticketing/topups/${it["id"]}"),
                "subscription:plan" to plans.map { plan -> mapOf("href" to "${server.baseUrl}/ticketing/subscription-plans/${plan["id"]}",
                    "id" to plan["id"], "price" to plan["price"], "value" to plan["value"], "unit" to plan["unit"]) }),
            "_embedded" to mapOf(
                "passenger:class" to listOf(mapOf("id" to it["passenger"].toString().lowercase(), "quantity" to 1, "name" to it["passenger"])),
                "coverage" to coverage(server, it["coverage"])
            )
        )
    }

    private fun link(server: ReplacementServer, path: String) = mapOf("href" to server.baseUrl + path)

    fun date(time: OffsetDateTime?) = time?.format(apiDate)

    private val securityWords = listOf("heron", "maple", "copper", "lantern", "thistle", "harbour", "juniper")

    /** The words a driver checks an active ticket by: one for each day (UTC) from its activation until its expiry. */
    private fun words(activated: OffsetDateTime?, expiry: OffsetDateTime): List<Map<String, Any?>> {
        var day = activated?.toLocalDate()?.atStartOfDay()?.atOffset(ZoneOffset.UTC) ?: return emptyList()
        val words = mutableListOf<Map<String, Any?>>()
        while (day.isBefore(expiry)) {
            words += mapOf("start" to date(day), "end" to date(day.plusDays(1)), "word" to securityWords[(day.toLocalDate().toEpochDay() % securityWords.size).toInt()])
            day = day.plusDays(1)
        }
        return words
    }

    // A ticket's dates: bought some days ago, usable for 30 days from purchase; once activated it lasts the
    // product's period (its value in hours or days).
    fun ticket(server: ReplacementServer, it: Map<String, Any?>): Map<String, Any?> = with(server) {
        val now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0)
        val product = topups(this).first { topup -> topup["id"] == it["topup"] }
        val purchased = now.minusHours(((it["purchasedDaysAgo"] as Number).toDouble() * 24).toLong())
        val activated = (it["activatedHoursAgo"] as Number?)?.let { hours -> now.minusMinutes((hours.toDouble() * 60).toLong()) }
        val period = (product["value"] as Number).toLong()
        val purchaseExpiry = purchased.plusDays(30)
        val expiry = activated?.let { if (product["unit"] == "day") it.plusDays(period) else it.plusHours(period) } ?: purchaseExpiry
        return@with mapOf("id" to it["id"], "expiry" to date(expiry), "activationDate" to date(activated), "purchaseDate" to date(purchased),
            "purchaseExpiry" to date(purchaseExpiry), "purchasePrice" to (it["price"] ?: product["price"]), "originalQuantity" to product["quantity"],
            "remainingQuantity" to it["remaining"], "passengers" to product["passenger"],
            "_links" to mapOf("self" to link(this, "/ticketing/users/current/tickets/${it["id"]}"),
                "activate" to link(this, "/ticketing/users/current/tickets/${it["id"]}/activate"),
                "convertToVoucher" to link(this, "/ticketing/users/current/tickets/${it["id"]}/voucher")),
            "_embedded" to mapOf("topup" to listOf(topup(this, product)), "word" to words(activated, expiry),
                "passenger:class" to (topup(this, product)["_embedded"] as Map<*, *>)["passenger:class"],
                "activate:schedule" to mapOf("description" to "Activate just before you board"), "coverage" to coverage(this, product["coverage"]))
                + listOfNotNull(activated?.let { _ -> "barcode" to barcode(it["id"]) }))
    }

    /**
     * The barcode of an active ticket, made on the phone: the ticket's id with a time-based code over the ticket's
     * own key (hex), which a reader that knows the key can check.
     */
    private fun barcode(id: Any?) = mapOf("provider" to "passenger", "body" to "FNX1:$id:{totp}:{timestamp}", "interval" to 30,
        "key" to MessageDigest.getInstance("SHA-1").digest("fensanix-ticket:$id".toByteArray()).joinToString("") { "%02x".format(it) })

    fun register(server: ReplacementServer) = with(server) {
        fun link(path: String) = mapOf("href" to baseUrl + path)

        @Suppress("UNCHECKED_CAST")
        val categories = data["topupCategories"] as List<Map<String, Any?>>
        val topups = topups(this)
        @Suppress("UNCHECKED_CAST")
        val tickets = data["tickets"] as MutableList<MutableMap<String, Any?>>

        // The catalogue: its categories at the top; a category's products, or one product, under /ticketing/topups/{id}.
        // Its texts and area are the operator's.
        val operator = data["operator"] as Map<*, *>
        val texts = operator["catalogue"] as Map<*, *>
        fun catalogue(path: String) = ok(mapOf(
            "href" to baseUrl + path, "title" to texts["title"], "description" to texts["description"],
            "_embedded" to mapOf("topup" to emptyList<Any>(), "operator" to operator, "coverage" to coverage(this, operator["coverage"])),
            "_links" to mapOf("self" to link(path), "topup:category" to categories.map {
                mapOf("href" to "$baseUrl$path/${it["id"]}", "title" to it["title"], "description" to it["description"],
                    "type" to it["type"], "colors" to it["colors"])
            })
        ))
        fun products(path: String, id: String): ReplacementServer.Response {
            val parent = path.substringBeforeLast('/')
            categories.firstOrNull { it["id"] == id }?.let { category ->
                return ok(mapOf("href" to baseUrl + path, "title" to category["title"], "description" to category["description"],
                    "_embedded" to mapOf("topup" to topups.filter { it["category"] == id }.map { topup(this, it) }),
                    "_links" to mapOf("self" to link(path), "parent" to link(parent))))
            }
            return topups.firstOrNull { it["id"] == id }?.let { ok(mapOf("_embedded" to mapOf("topup" to listOf(topup(this, it))))) }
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

        fun owned(request: ReplacementServer.Request) = userOf(request)?.let { user -> tickets.filter { it["user"] == user["id"] } }

        route("GET", "/ticketing/users/current/tickets") { request ->
            val mine = owned(request) ?: return@route problem(401, "Unauthorised", "Sign in to see your tickets")
            ok(mapOf("_embedded" to mapOf("ticket" to mine.map { ticket(this, it) }, "subscription" to PaymentRoutes.subscriptions(this, userOf(request)!!)),
                "_links" to mapOf("self" to link(request.path))))
        }
        route("GET", "/ticketing/users/current/tickets/([^/]+)") { request ->
            val mine = owned(request) ?: return@route problem(401, "Unauthorised", "Sign in to see your tickets")
            mine.firstOrNull { it["id"] == request.params[0] }?.let { ok(ticket(this, it)) }
                ?: problem(404, "Unknown ticket", "You have no ticket ${request.params[0]}")
        }
        // Activating uses one of the remaining journeys; an active or used-up ticket can't be activated again.
        route("POST", "/ticketing/users/current/tickets/([^/]+)/activate") { request ->
            val mine = owned(request) ?: return@route problem(401, "Unauthorised", "Sign in to activate a ticket")
            val held = mine.firstOrNull { it["id"] == request.params[0] }
                ?: return@route problem(404, "Unknown ticket", "You have no ticket ${request.params[0]}")
            val now = OffsetDateTime.now(ZoneOffset.UTC)
            val current = ticket(this, held)
            val active = current["activationDate"] != null && OffsetDateTime.parse(current["expiry"] as String, apiDate).isAfter(now)
            when {
                active -> problem(409, "Already active", "This ticket is active until ${current["expiry"]}")
                (held["remaining"] as Number).toInt() < 1 -> problem(409, "Used up", "This ticket has no journeys left")
                OffsetDateTime.parse(current["purchaseExpiry"] as String, apiDate).isBefore(now) -> problem(409, "Expired", "This ticket can no longer be activated")
                else -> {
                    held["activatedHoursAgo"] = 0
                    held["remaining"] = (held["remaining"] as Number).toInt() - 1
                    ok(ticket(this, held))
                }
            }
        }
    }
}
