/*
 * Part of the stand-in backend (see ReplacementServer.kt): contactless cards. A tokenisation request hands the app a
 * card form (served here) and a link to poll; submitting the form with a valid card number gives the request a token,
 * which the app then saves as a funding source. A source's charges are its taps from the data file, one charge a day,
 * capped at the day's price: the journeys over the cap carry the adjustment.
 */
package stubserver

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem
import stubserver.ReplacementServer.Response
import stubserver.TicketingRoutes.date

object ContactlessRoutes {

    /** The card number check every card scheme uses (Luhn). */
    private fun valid(number: String) = number.length in 12..19 && number.all(Char::isDigit) &&
        number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it } }.sum() % 10 == 0

    private fun scheme(number: String) = when {
        number.startsWith("4") -> "visa"
        number.take(2).toInt() in 51..55 || number.take(4).toInt() in 2221..2720 -> "mastercard"
        number.startsWith("34") || number.startsWith("37") -> "americanexpress"
        else -> "unknown"
    }

    fun register(server: ReplacementServer) = with(server) {
        fun link(path: String) = mapOf("href" to baseUrl + path)
        fun unauthorised() = problem(401, "Unauthorised", "Sign in first")
        @Suppress("UNCHECKED_CAST")
        val sources = data["fundingSources"] as MutableList<MutableMap<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val taps = data["taps"] as List<Map<String, Any?>>
        val cap = (data["contactlessDayCap"] as Number).toInt()
        val requests = mutableMapOf<String, MutableMap<String, Any?>>()

        fun request(it: Map<String, Any?>) = mapOf("id" to it["id"], "expires_at" to date(it["expires"] as OffsetDateTime),
            "funding_source_token" to it["token"], "_links" to mapOf("self" to link("/contactless/card-tokenisation/requests/${it["id"]}"),
                "tokenise_card" to link("/contactless/card-tokenisation/requests/${it["id"]}/card")))
        route("POST", "/contactless/card-tokenisation/requests") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val id = "tr-" + UUID.randomUUID().toString().take(8)
            requests[id] = mutableMapOf("id" to id, "user" to user["id"], "expires" to OffsetDateTime.now(ZoneOffset.UTC).withNano(0).plusMinutes(15), "token" to null)
            ok(mapOf("_embedded" to mapOf("request" to request(requests[id]!!))))
        }
        route("GET", "/contactless/card-tokenisation/requests/([^/]+)") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val found = requests[request.params[0]]?.takeIf { it["user"] == user["id"] }
                ?: return@route problem(404, "Unknown request", "No card request has the id ${request.params[0]}")
            if ((found["expires"] as OffsetDateTime).isBefore(OffsetDateTime.now(ZoneOffset.UTC))) problem(410, "Expired", "This card request has expired")
            else ok(request(found))
        }
        // The card form, opened in a browser: it posts back here.
        route("GET", "/contactless/card-tokenisation/requests/([^/]+)/card") { request ->
            if (request.params[0] !in requests) return@route problem(404, "Unknown request", "No card request has the id ${request.params[0]}")
            Response(200, "<html><body><form method=\"post\"><p>Card number <input name=\"number\"></p>" +
                "<p>Expiry <input name=\"month\" size=\"2\"> / <input name=\"year\" size=\"4\"></p><p><button>Add card</button></p></form></body></html>",
                mapOf("Content-Type" to "text/html"))
        }
        route("POST", "/contactless/card-tokenisation/requests/([^/]+)/card") { request ->
            val found = requests[request.params[0]] ?: return@route problem(404, "Unknown request", "No card request has the id ${request.params[0]}")
            val number = request.form["number"].orEmpty().filter { !it.isWhitespace() }
            val month = request.form["month"]?.toIntOrNull()
            val year = request.form["year"]?.toIntOrNull()?.let { if (it < 100) 2000 + it else it }
            when {
                !valid(number) -> problem(400, "Invalid card", "Check the card number")
                month == null || month !in 1..12 || year == null -> problem(400, "Invalid expiry", "Give the expiry as month and year")
                else -> {
                    found["token"] = "cct_" + UUID.randomUUID().toString().replace("-", "").take(20)
                    found["card"] = mapOf("card_first_digits" to number.take(4), "card_last_digits" to number.takeLast(4),
                        "card_expiry_month" to "%02d".format(month), "card_expiry_year" to year.toString(), "form_factor" to "card",
                        "card_scheme" to scheme(number), "provider" to "fensanix")
                    Response(200, "<html><body><p>Card added. You can go back to the app.</p></body></html>", mapOf("Content-Type" to "text/html"))
                }
            }
        }

        fun source(it: Map<String, Any?>, default: Boolean): Map<String, Any?> {
            val expiry = LocalDate.of(it["card_expiry_year"].toString().toInt(), it["card_expiry_month"].toString().toInt(), 1).plusMonths(1)
            return it.filterKeys { key -> key != "user" } + mapOf("card_expired" to !expiry.isAfter(LocalDate.now()), "isDefault" to default,
                "_links" to mapOf("self" to link("/contactless/users/current/funding-sources/${it["id"]}"),
                    "charges" to link("/contactless/users/current/funding-sources/${it["id"]}/charges")))
        }
        fun mine(user: Map<String, Any?>) = sources.filter { it["user"] == user["id"] }
        route("GET", "/contactless/users/current/funding-sources") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            ok(mapOf("_embedded" to mapOf("funding_sources" to mine(user).mapIndexed { i, it -> source(it, i == 0) }),
                "_links" to mapOf("self" to link(request.path))))
        }
        route("POST", "/contactless/users/current/funding-sources") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val token = request.json["client_card_token"]
            val done = requests.values.firstOrNull { it["user"] == user["id"] && it["token"] != null && it["token"] == token }
                ?: return@route problem(400, "Unknown card token", "No card was added with this token")
            if (sources.any { it["token"] == token }) return@route problem(409, "Already saved", "This card is saved already")
            @Suppress("UNCHECKED_CAST")
            val added = (mutableMapOf<String, Any?>("id" to "fs-" + UUID.randomUUID().toString().take(8), "user" to user["id"], "token" to token) +
                (done["card"] as Map<String, Any?>)).toMutableMap()
            sources += added
            ok(source(added, mine(user).size == 1))
        }
        route("DELETE", "/contactless/users/current/funding-sources/([^/]+)") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            if (sources.removeIf { it["id"] == request.params[0] && it["user"] == user["id"] }) Response(204)
            else problem(404, "Unknown card", "You have no card ${request.params[0]}")
        }

        fun charges(source: Map<String, Any?>): List<Map<String, Any?>> {
            val today = OffsetDateTime.now(ZoneOffset.UTC).withHour(0).withMinute(0).withSecond(0).withNano(0)
            fun at(day: OffsetDateTime, time: Any?) = time?.toString()?.split(':')?.let { day.plusHours(it[0].toLong()).plusMinutes(it[1].toLong()) }
            return taps.filter { it["source"] == source["id"] }.groupBy { (it["daysAgo"] as Number).toLong() }.toSortedMap().map { (daysAgo, day) ->
                val date = today.minusDays(daysAgo)
                var spent = 0
                val journeys = day.sortedBy { it["start"].toString() }.map {
                    val fare = (it["fare"] as Number).toInt()
                    val charge = minOf(fare, cap - spent).coerceAtLeast(0)
                    spent += charge
                    mapOf("charge_amount" to charge, "fare_amount" to fare, "total_adjustment_amount" to fare - charge,
                        "adjustment_product_applied" to (if (charge < fare) "Day cap" else null), "description" to "Line ${it["route"]}",
                        "route" to it["route"], "start_location" to it["from"], "end_location" to it["to"],
                        "start_date_time" to date(at(date, it["start"])), "end_date_time" to date(at(date, it["end"])),
                        "is_complete" to (it["end"] != null), "fare_type" to "single")
                }
                mapOf("currency" to "GBP", "status" to (if (daysAgo == 0L) "pending" else "charged"), "created_date_time" to date(at(date, "23:59")),
                    "total_charge" to spent, "_embedded" to mapOf("journeys" to journeys, "retail" to emptyList<Any>(),
                        "operator" to mapOf("name" to (data["operator"] as Map<*, *>)["name"])))
            }
        }

        // Charges, newest day first, a page at a time (pages count from 1).
        route("GET", "/contactless/users/current/funding-sources/([^/]+)/charges") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val source = mine(user).firstOrNull { it["id"] == request.params[0] }
                ?: return@route problem(404, "Unknown card", "You have no card ${request.params[0]}")
            val page = request.query["page"]?.toIntOrNull() ?: 1
            val limit = request.query["limit"]?.toIntOrNull() ?: 10
            if (page < 1 || limit < 1) return@route problem(400, "Bad page", "Pages count from 1")
            val charges = charges(source)
            ok(mapOf("_embedded" to mapOf("charges" to charges.drop((page - 1) * limit).take(limit)),
                "_links" to mapOf("self" to link("${request.path}?page=$page&limit=$limit"), "faq" to link("/contactless/faq"),
                    "export" to link("${request.path}/export"))))
        }
        // Every charge of a source as CSV, a line a journey.
        route("GET", "/contactless/users/current/funding-sources/([^/]+)/charges/export") { request ->
            val user = userOf(request) ?: return@route unauthorised()
            val source = mine(user).firstOrNull { it["id"] == request.params[0] }
                ?: return@route problem(404, "Unknown card", "You have no card ${request.params[0]}")
            Response(200, "start,end,route,from,to,fare,charged\n" + charges(source).flatMap { (it["_embedded"] as Map<*, *>)["journeys"] as List<*> }.joinToString("") {
                val journey = it as Map<*, *>
                listOf("start_date_time", "end_date_time", "route", "start_location", "end_location", "fare_amount", "charge_amount")
                    .joinToString(",") { key -> journey[key]?.toString().orEmpty() } + "\n"
            }, mapOf("Content-Type" to "text/csv"))
        }
        route("GET", "/contactless/faq") {
            Response(200, "<html><body><h1>Contactless</h1><p>Tap your card on the reader as you board. However many journeys you make, " +
                "a day costs no more than £%.2f.</p></body></html>".format(cap / 100.0), mapOf("Content-Type" to "text/html"))
        }
    }
}
