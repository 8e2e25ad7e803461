/*
 * Part of the stand-in backend (see ReplacementServer.kt): buying. Permits, gift vouchers, saved cards, subscriptions
 * and payment intents, all kept in memory. An intent is priced from its product and quantity, less a discount code
 * from the data file that has not expired. The payment itself is the billing service's (its stand-in declines unless a
 * test approves), so the server counts an intent as paid only when the billing service's record shows it took that
 * payment; confirming then creates the tickets, or for a gift the vouchers.
 */
package stubserver

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlin.math.roundToInt
import com.stripe.android.Stripe
import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem
import stubserver.ReplacementServer.Response
import stubserver.TicketingRoutes.date

object PaymentRoutes {

    private fun now() = OffsetDateTime.now(ZoneOffset.UTC).withNano(0)

    private fun daysAgo(days: Any?) = (days as Number?)?.let { now().minusHours((it.toDouble() * 24).toLong()) }

    private val email = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    @Suppress("UNCHECKED_CAST")
    private fun list(server: ReplacementServer, key: String) = server.data[key] as MutableList<MutableMap<String, Any?>>

    /** A subscription in its current period: periods of the plan's length follow each other from its start. */
    fun subscription(server: ReplacementServer, it: Map<String, Any?>): Map<String, Any?> {
        val plan = list(server, "subscriptionPlans").first { plan -> plan["id"] == it["plan"] }
        val created = daysAgo(it["createdDaysAgo"])!!
        val days = (plan["value"] as Number).toLong()
        val start = created.plusDays(java.time.Duration.between(created, now()).toDays() / days * days)
        val self = "${server.baseUrl}/ticketing/users/current/subscriptions/${it["id"]}"
        return mapOf("id" to it["id"], "status" to it["status"], "created" to date(created), "period_start" to date(start),
            "period_end" to date(start.plusDays(days)), "reference" to "sub_${it["id"]}", "gateway" to "stripe",
            "_embedded" to mapOf("plan" to mapOf("id" to plan["id"], "title" to plan["title"], "price" to plan["price"], "value" to plan["value"],
                "unit" to plan["unit"], "active" to true, "reference" to "plan_${plan["id"]}", "gateway" to "stripe",
                "_links" to mapOf("self" to mapOf("href" to "${server.baseUrl}/ticketing/subscription-plans/${plan["id"]}"),
                    "variant" to mapOf("href" to "${server.baseUrl}/ticketing/topups/${plan["topup"]}")))),
            "_links" to mapOf("self" to mapOf("href" to self)))
    }

    fun subscriptions(server: ReplacementServer, user: Map<String, Any?>) =
        list(server, "subscriptions").filter { it["user"] == user["id"] }.map { subscription(server, it) }

    fun register(server: ReplacementServer) = with(server) {
        fun link(path: String) = mapOf("href" to baseUrl + path)
        fun unauthorised() = problem(401, "Unauthorised", "Sign in first")
        val users = list(this, "users")
        val topups = list(this, "topups")
        val tickets = list(this, "tickets")
        val vouchers = list(this, "vouchers")
        val cards = list(this, "paymentMethods")
        val plans = list(this, "subscriptionPlans")
        val intents = mutableMapOf<String, MutableMap<String, Any?>>()

        fun newId(prefix: String) = prefix + UUID.randomUUID().toString().take(8)
        fun newTicket(user: Map<String, Any?>, topup: Any?, price: Int? = null): MutableMap<String, Any?> {
            val product = topups.first { it["id"] == topup }
            return mutableMapOf<String, Any?>("id" to newId("k-"), "user" to user["id"], "topup" to topup, "purchasedDaysAgo" to 0,
                "activatedHoursAgo" to null, "remaining" to product["quantity"], "price" to price).also { tickets += it }
        }
        fun newVoucher(user: Map<String, Any?>, topup: Any?, recipient: Any?) = mutableMapOf<String, Any?>(
            "code" to "GIFT-" + UUID.randomUUID().toString().replace("-", "").take(8).uppercase().chunked(4).joinToString("-"), "topup" to topup, "purchasedBy" to user["id"],
            "purchasedDaysAgo" to 0, "recipient" to recipient, "claimedBy" to null, "claimedDaysAgo" to null).also { vouchers += it }
        fun emailOf(id: Any?) = users.firstOrNull { it["id"] == id }?.get("email")

        fun voucher(it: Map<String, Any?>) = mapOf("code" to it["code"], "purchaseDate" to date(daysAgo(it["purchasedDaysAgo"])),
            "purchasedBy" to emailOf(it["purchasedBy"]), "claimedBy" to emailOf(it["claimedBy"]), "claimedDate" to date(daysAgo(it["claimedDaysAgo"])),
            "recipient" to it["recipient"],
            "_embedded" to mapOf("topup" to TicketingRoutes.topup(this, topups.first { topup -> topup["id"] == it["topup"] }),
                "ticket" to tickets.firstOrNull { ticket -> ticket["id"] == it["ticket"] }?.let { ticket -> TicketingRoutes.ticket(this, ticket) }),
            "_links" to mapOf("self" to link("/ticketing/users/current/vouchers/${it["code"]}")))

        // Permits: passes the user holds, from their activation for their number of days.
        route("GET", "/ticketing/users/current/permits") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            ok(mapOf("_embedded" to mapOf("permit" to list(this, "permits").filter { it["user"] == user["id"] }.map {
                val activated = daysAgo(it["activatedDaysAgo"])
                mapOf("activated" to date(activated), "expiry" to date((activated ?: now()).plusDays((it["days"] as Number).toLong())),
                    "_embedded" to mapOf("passenger:class" to listOf(mapOf("id" to it["passenger"].toString().lowercase(), "quantity" to 1, "name" to it["passenger"])),
                        "coverage" to TicketingRoutes.coverage(this, it["coverage"])))
            }), "_links" to mapOf("self" to link(request.path))))
        }

        // Vouchers the user bought, claimed or was sent; redeeming one turns it into the user's ticket.
        route("GET", "/ticketing/users/current/vouchers") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val mine = vouchers.filter { user["id"] in listOf(it["purchasedBy"], it["claimedBy"]) ||
                (it["claimedBy"] == null && (it["recipient"] as Map<*, *>?)?.get("email").toString().equals(user["email"].toString(), ignoreCase = true)) }
            ok(mapOf("_embedded" to mapOf("voucher" to mine.map(::voucher), "subscription" to subscriptions(this, user)),
                "_links" to mapOf("self" to link(request.path))))
        }
        route("POST", "/ticketing/users/current/vouchers/([^/]+)") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val found = vouchers.firstOrNull { it["code"].toString().equals(request.params[0].trim(), ignoreCase = true) }
                ?: return@route problem(404, "Unknown code", "No voucher has the code ${request.params[0]}")
            if (found["claimedBy"] != null) return@route problem(409, "Already claimed", "This voucher has been claimed")
            found["claimedBy"] = user["id"]
            found["claimedDaysAgo"] = 0
            found["ticket"] = newTicket(user, found["topup"])["id"]
            ok(voucher(found))
        }
        // A ticket not yet used can be given away: it becomes a voucher for the recipient.
        route("POST", "/ticketing/users/current/tickets/([^/]+)/voucher") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val held = tickets.firstOrNull { it["id"] == request.params[0] && it["user"] == user["id"] }
                ?: return@route problem(404, "Unknown ticket", "You have no ticket ${request.params[0]}")
            val recipient = request.json["recipient"] as Map<*, *>?
            val product = topups.first { it["id"] == held["topup"] }
            when {
                recipient == null || !email.matches(recipient["email"]?.toString().orEmpty()) -> problem(400, "No recipient", "Give the recipient's e-mail address")
                held["activatedHoursAgo"] != null || (held["remaining"] as Number).toInt() < (product["quantity"] as Number).toInt() ->
                    problem(409, "Already used", "A ticket that has been used can't be given away")
                else -> {
                    tickets.remove(held)
                    ok(voucher(newVoucher(user, held["topup"], recipient)))
                }
            }
        }

        // Saved cards: added from a card token of the billing service, whose record of the token gives the card's
        // brand, last four digits and expiry.
        fun card(it: Map<String, Any?>) = it.filterKeys { key -> key != "user" } +
            ("_links" to mapOf("self" to link("/ticketing/users/current/payment-methods/${it["id"]}")))
        route("GET", "/ticketing/users/current/payment-methods") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            ok(mapOf("_embedded" to mapOf("payment-method" to cards.filter { it["user"] == user["id"] }.map(::card)),
                "_links" to mapOf("self" to link(request.path))))
        }
        route("POST", "/ticketing/users/current/payment-methods") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val token = request.json["tokenId"]?.toString().orEmpty()
            val method = "pm_" + token.removePrefix("tok_")
            val made = Stripe.tokens[token]?.card
            when {
                made == null -> problem(400, "Invalid card", "This is not a card token")
                cards.any { it["token"] == method } -> problem(409, "Already saved", "This card is saved already")
                else -> {
                    val saved = mutableMapOf<String, Any?>("id" to newId("c-"), "user" to user["id"], "token" to method, "brand" to made.brand,
                        "expiryMonth" to made.expMonth, "expiryYear" to made.expYear, "last4" to made.last4, "providerId" to "stripe")
                    cards += saved
                    ok(card(saved))
                }
            }
        }
        route("DELETE", "/ticketing/users/current/payment-methods/([^/]+)") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            if (cards.removeIf { it["id"] == request.params[0] && it["user"] == user["id"] }) Response(204)
            else problem(404, "Unknown card", "You have no card ${request.params[0]}")
        }

        // Subscriptions: cancelling one stops its renewal; its current period runs on.
        route("GET", "/ticketing/users/current/subscriptions") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            ok(mapOf("_embedded" to mapOf("subscription" to subscriptions(this, user)), "_links" to mapOf("self" to link(request.path))))
        }
        route("DELETE", "/ticketing/users/current/subscriptions/([^/]+)") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val found = list(this, "subscriptions").firstOrNull { it["id"] == request.params[0] && it["user"] == user["id"] }
            when {
                found == null -> problem(404, "Unknown subscription", "You have no subscription ${request.params[0]}")
                found["status"] == "cancelled" -> problem(409, "Already cancelled", "This subscription is cancelled")
                else -> {
                    found["status"] = "cancelled"
                    Response(204)
                }
            }
        }

        // Payment intents. A discount code that is unknown or expired is dropped when the intent is created, and
        // refused (400, with its type) when the intent is updated.
        @Suppress("UNCHECKED_CAST")
        val codes = data["discountCodes"] as List<Map<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val terms = data["terms"] as Map<String, Any?>
        fun price(intent: MutableMap<String, Any?>, body: Map<String, Any?>, strict: Boolean): Response? {
            val plan = body["subscriptionPlanId"]?.let { id -> plans.firstOrNull { it["id"] == id } ?: return problem(404, "Unknown plan", "No subscription plan has the id $id") }
            val topup = if (plan != null) null else topups.firstOrNull { it["id"] == body["topupId"] }
                ?: return problem(404, "Unknown ticket", "No ticket has the id ${body["topupId"]}")
            val quantity = (body["quantity"] as Number?)?.toInt() ?: 1
            if (quantity !in 1..10) return problem(400, "Bad quantity", "Buy between 1 and 10 tickets at a time")
            val recipient = body["recipient"] as Map<*, *>?
            if (recipient != null && !email.matches(recipient["email"]?.toString().orEmpty())) return problem(400, "Bad recipient", "Give the recipient's e-mail address")
            if (recipient != null && plan != null) return problem(400, "Not a gift", "Subscriptions can't be given as gifts")
            val full = ((plan ?: topup)!!["price"] as Number).toInt() * quantity
            val code = body["discountCode"]?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val found = code?.let { codes.firstOrNull { it["code"].toString().equals(code, ignoreCase = true) } }
            val valid = found?.takeIf { (it["expiresInDays"] as Number).toInt() > 0 }
            if (strict && code != null && found == null) return problem(400, "Unknown code", "No discount has the code $code", "puffin://_errors/discount_code_not_found")
            if (strict && code != null && valid == null) return problem(400, "Expired code", "The discount $code has ended", "puffin://_errors/discount_code_invalid")
            intent.putAll(mapOf("topup" to topup?.get("id"), "plan" to plan?.get("id"), "quantity" to quantity, "recipient" to recipient,
                "paymentMethodId" to body["paymentMethodId"], "amount" to (valid?.let { full - (full * (it["percent"] as Number).toDouble() / 100).roundToInt() } ?: full),
                "discount" to valid?.let { mapOf("code" to it["code"], "description" to it["description"], "originally" to full) }))
            return null
        }
        fun intent(it: Map<String, Any?>) = mapOf("id" to it["id"], "secret" to it["secret"], "account" to "acct_fensanix", "amount" to it["amount"],
            "publishable_key" to "pk_test_fensanix", "gateway" to "stripe", "discount" to it["discount"],
            "_embedded" to mapOf("policy" to listOf(mapOf("title" to "Terms of travel", "currentVersion" to terms["version"].toString().toLong(),
                "effectiveFrom" to "2026-01-01", "_links" to mapOf("self" to link("/terms/current"), "current" to link("/terms/current"))))),
            "_links" to mapOf("self" to link("/ticketing/payment-intents/${it["id"]}")))
        route("POST", "/ticketing/payment-intents") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val id = "pi_" + UUID.randomUUID().toString().replace("-", "").take(24)
            val created = mutableMapOf<String, Any?>("id" to id, "secret" to "${id}_secret_" + UUID.randomUUID().toString().replace("-", "").take(16),
                "user" to user["id"], "status" to "open")
            price(created, request.json, strict = false)?.let { return@route it }
            intents[id] = created
            ok(intent(created))
        }
        fun ownIntent(request: ReplacementServer.Request, user: Map<String, Any?>) =
            intents[request.params[0]]?.takeIf { it["user"] == user["id"] }
        route("PUT", "/ticketing/payment-intents/([^/]+)") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val found = ownIntent(request, user) ?: return@route problem(404, "Unknown payment", "No payment has the id ${request.params[0]}")
            if (found["status"] != "open") return@route problem(409, "Already paid", "This payment is complete")
            val updated = HashMap(found)
            price(updated, request.json, strict = true)?.let { return@route it }
            found.putAll(updated)
            ok(intent(found))
        }
        fun paid(request: ReplacementServer.Request, gift: Boolean, answer: (Map<String, Any?>, MutableMap<String, Any?>) -> Response): Response {
            val user = userOf(request) ?: return unauthorised()
            val found = ownIntent(request, user) ?: return problem(404, "Unknown payment", "No payment has the id ${request.params[0]}")
            return when {
                found["status"] != "open" -> problem(409, "Already confirmed", "This payment is complete")
                gift && found["recipient"] == null -> problem(400, "Not a gift", "This payment has no recipient")
                found["id"] !in Stripe.taken ->
                    problem(402, "Not paid", "The payment has not been taken", "puffin://_errors/payment_incomplete")
                else -> {
                    found["status"] = "confirmed"
                    answer(user, found)
                }
            }
        }
        route("POST", "/ticketing/payment-intents/([^/]+)/confirm") { request ->
            paid(request, gift = false) { user, found ->
                val bought = if (found["plan"] != null) {
                    val plan = plans.first { it["id"] == found["plan"] }
                    list(this, "subscriptions") += mutableMapOf("id" to newId("sub-"), "user" to user["id"],
                        "plan" to plan["id"], "status" to "active", "createdDaysAgo" to 0)
                    listOf(newTicket(user, plan["topup"], found["amount"] as Int))
                } else (1..(found["quantity"] as Int)).map { newTicket(user, found["topup"], found["amount"] as Int / (found["quantity"] as Int)) }
                ok(mapOf("_embedded" to mapOf("ticket" to bought.map { TicketingRoutes.ticket(this, it) }, "subscription" to subscriptions(this, user)),
                    "_links" to mapOf("self" to link("/ticketing/users/current/tickets"))))
            }
        }
        route("POST", "/ticketing/payment-intents/([^/]+)/confirm-gift") { request ->
            paid(request, gift = true) { user, found ->
                val given = (1..(found["quantity"] as Int)).map { newVoucher(user, found["topup"], found["recipient"]) }
                ok(mapOf("_embedded" to mapOf("voucher" to given.map(::voucher), "subscription" to emptyList<Any>()),
                    "_links" to mapOf("self" to link("/ticketing/users/current/vouchers"))))
            }
        }
    }
}
