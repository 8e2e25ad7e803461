/*
 * Part of the stand-in backend (see ReplacementServer.kt): the rest of the network. Disruptions and network changes
 * have dates relative to the server's clock; the services list and network changes are JSON:API documents; search
 * matches stops, lines and places by text; the journey planner rides the lines' schedules (NetworkRoutes) between
 * the stops nearest each end, walking to and from them; bike share schemes come from the data file.
 */
package stubserver

import java.net.URLEncoder
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import stubserver.NetworkRoutes.apiDate
import stubserver.NetworkRoutes.at
import stubserver.NetworkRoutes.coordinates
import stubserver.NetworkRoutes.pattern
import stubserver.NetworkRoutes.starts
import stubserver.NetworkRoutes.stopByCode
import stubserver.NetworkRoutes.zone
import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem

object NetworkExtrasRoutes {

    private val display = DateTimeFormatter.ofPattern("EEE d MMM HH:mm")

    /** Walking pace in metres a minute. */
    private const val WALK = 80.0

    /** Metres a walking step covers. */
    private const val STRIDE = 0.75

    /** The stops a plan may walk to or from, within this many metres of each end. */
    private const val REACH = 2000.0

    /** Metres between two [lng, lat] points. */
    private fun metres(a: List<Double>, b: List<Double>): Double {
        val (lng1, lat1) = a.map(Math::toRadians)
        val (lng2, lat2) = b.map(Math::toRadians)
        val h = sin((lat2 - lat1) / 2).let { it * it } + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).let { it * it }
        return 2 * 6371000 * asin(sqrt(h))
    }

    /** A leg's length as the app reads it: whole metres. */
    private fun distance(m: Double) = m.roundToInt().toString()

    private fun encode(it: String) = URLEncoder.encode(it, "UTF-8")

    fun register(server: ReplacementServer) = with(server) {
        fun link(path: String) = mapOf("href" to baseUrl + path)
        val lines = NetworkRoutes.lines(this)
        val stops = NetworkRoutes.stops(this)
        fun line(id: Any?) = NetworkRoutes.line(this, lines.first { it["id"] == id })
        fun stop(code: Any?) = NetworkRoutes.stop(this, stopByCode(this, code.toString()))

        // Disruptions that have not ended, each with its period and the lines and stops it touches.
        @Suppress("UNCHECKED_CAST")
        val disruptions = data["disruptions"] as List<Map<String, Any?>>
        fun period(it: Map<String, Any?>): Pair<ZonedDateTime, ZonedDateTime?> {
            val now = ZonedDateTime.now(zone).withNano(0)
            return now.minusHours((it["startedHoursAgo"] as Number).toLong()) to (it["endsInHours"] as Number?)?.let { hours -> now.plusHours(hours.toLong()) }
        }
        fun current() = disruptions.filter { period(it).second?.isAfter(ZonedDateTime.now(zone)) ?: true }
        fun times(it: Map<String, Any?>): List<Map<String, Any?>> {
            val (start, end) = period(it)
            return listOf(mapOf("start" to start.format(apiDate), "end" to end?.format(apiDate),
                "time_range_display" to (if (end == null) "From ${start.format(display)}" else "${start.format(display)} to ${end.format(display)}")))
        }
        fun alert(it: Map<String, Any?>) = mapOf("id" to it["id"], "header" to it["header"], "description" to it["description"],
            "cause" to it["cause"], "effect" to it["effect"], "activePeriods" to times(it),
            "_embedded" to mapOf("line" to (it["lines"] as List<*>).map(::line), "stop" to (it["stops"] as List<*>).map(::stop),
                "operator" to listOf(data["operator"])),
            "_links" to mapOf("info" to link("/network/disruptions/${it["id"]}")))
        route("GET", "/network/disruptions") { request ->
            ok(mapOf("_embedded" to mapOf("alert" to current().map(::alert)), "_links" to mapOf("self" to link(request.path))))
        }
        route("GET", "/network/disruptions/([^/]+)") { request ->
            disruptions.firstOrNull { it["id"] == request.params[0] }?.let { ok(alert(it)) }
                ?: problem(404, "Unknown disruption", "No disruption has the id ${request.params[0]}")
        }

        // Network changes as JSON:API resources, related to the lines they change (which are included).
        @Suppress("UNCHECKED_CAST")
        val changes = data["networkChanges"] as List<Map<String, Any?>>
        fun lineResource(id: Any?) = lines.first { it["id"] == id }.let {
            mapOf("type" to "line", "id" to it["id"], "attributes" to mapOf("title" to it["title"], "colors" to it["colors"]),
                "links" to mapOf("self" to "$baseUrl/network/lines/${it["id"]}"))
        }
        fun change(it: Map<String, Any?>) = mapOf("type" to "network-change", "id" to it["id"],
            "attributes" to mapOf("title" to it["title"], "description" to it["description"],
                "effectiveDate" to LocalDate.now(zone).plusDays((it["effectiveInDays"] as Number).toLong()).toString()),
            "relationships" to mapOf("line" to mapOf("data" to (it["lines"] as List<*>).map { id -> mapOf("type" to "line", "id" to id) })),
            "links" to mapOf("self" to "$baseUrl/network/changes/${it["id"]}"))
        fun linesOf(list: List<Map<String, Any?>>) = list.flatMap { it["lines"] as List<*> }.distinct().map(::lineResource)
        route("GET", "/network/changes") {
            ok(mapOf("data" to changes.map(::change), "included" to linesOf(changes)))
        }
        route("GET", "/network/changes/([^/]+)") { request ->
            changes.firstOrNull { it["id"] == request.params[0] }?.let { ok(mapOf("data" to change(it), "included" to linesOf(listOf(it)))) }
                ?: problem(404, "Unknown change", "No network change has the id ${request.params[0]}")
        }

        // The services list: the operator's category holding each line, with the line's changes and disruptions.
        route("GET", "/network/services") { request ->
            val operator = data["operator"] as Map<*, *>
            val services = lines.map { line ->
                val lineChanges = changes.filter { line["id"] in (it["lines"] as List<*>) }
                val lineAlerts = current().filter { line["id"] in (it["lines"] as List<*>) }
                mapOf("type" to "service", "id" to line["id"], "attributes" to mapOf("title" to line["name"], "subtitle" to line["title"],
                    "description" to line["description"], "operator" to operator["name"], "colors" to line["colors"]),
                    "relationships" to mapOf(
                        "changes" to mapOf("data" to lineChanges.map { mapOf("type" to "network-change", "id" to it["id"]) }),
                        "disruptions" to mapOf("data" to lineAlerts.map { mapOf("type" to "disruption", "id" to it["id"]) })),
                    "links" to mapOf("self" to "$baseUrl/network/lines/${line["id"]}"))
            }
            val included = services + changes.map(::change) + linesOf(changes) + current().map {
                mapOf("type" to "disruption", "id" to it["id"], "attributes" to mapOf("header" to it["header"], "description" to it["description"],
                    "times" to times(it)), "links" to mapOf("self" to "$baseUrl/network/disruptions/${it["id"]}"))
            }
            ok(mapOf("data" to mapOf("type" to "service-category", "id" to operator["code"],
                "attributes" to mapOf("name" to operator["name"], "description" to operator["blurb"], "count" to services.size),
                "relationships" to mapOf("categories" to mapOf("data" to emptyList<Any>()),
                    "services" to mapOf("data" to services.map { mapOf("type" to "service", "id" to it["id"]) })),
                "links" to mapOf("self" to baseUrl + request.path)), "included" to included))
        }

        // Search: stops, lines and places whose names hold the text.
        @Suppress("UNCHECKED_CAST")
        val places = data["places"] as List<Map<String, Any?>>
        route("GET", "/search") { request ->
            val text = request.query["q"].orEmpty().trim()
            if (text.length < 2) return@route problem(400, "Too short", "Search for at least two letters")
            fun has(vararg values: Any?) = values.any { it.toString().contains(text, ignoreCase = true) }
            val found = stops.filter { has(it["commonName"], it["localityName"], it["indicator"]) }.map {
                mapOf("id" to it["atcoCode"], "type" to "stop", "commonName" to it["commonName"], "localityName" to it["localityName"],
                    "location" to it["location"], "_links" to mapOf("naptan:stop" to NetworkRoutes.stop(this, it)))
            } + lines.filter { has(it["name"], it["title"]) }.map {
                val first = stopByCode(this, pattern(it, "outbound").first().first)
                mapOf("id" to "line-${it["id"]}", "type" to "line", "commonName" to "${it["name"]} ${it["title"]}",
                    "localityName" to (data["operator"] as Map<*, *>)["name"], "location" to first["location"], "_links" to emptyMap<String, Any>())
            } + places.filter { has(it["commonName"], it["localityName"]) }.map {
                it.filterKeys { key -> key != "coordinates" } + mapOf("location" to mapOf("type" to "Point", "coordinates" to it["coordinates"]),
                    "_links" to emptyMap<String, Any>())
            }
            ok(mapOf("_embedded" to mapOf("place" to found), "_links" to mapOf("self" to link("/search?q=${encode(text)}"))))
        }

        // The journey planner: walk to a stop near the origin, ride a line that calls later at a stop near the
        // destination, walk on; the next three such journeys after leaveAfter, or the last three that arrive by
        // arriveBy. A walk alone is offered when the ends are close.
        route("GET", "/plan") { request ->
            fun point(name: String) = request.query[name]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }?.let { listOf(it[1], it[0]) }
            val origin = point("origin") ?: return@route problem(400, "Bad origin", "Give the origin as lat,lng")
            val destination = point("destination") ?: return@route problem(400, "Bad destination", "Give the destination as lat,lng")
            val arriving = request.query["arriveBy"] != null
            val asked = (request.query["arriveBy"] ?: request.query["leaveAfter"])?.let {
                runCatching { ZonedDateTime.parse(it, apiDate) }.recoverCatching { _ -> OffsetDateTime.parse(it).toZonedDateTime() }.getOrNull()
                    ?: return@route problem(400, "Bad time", "Give the time as yyyy-MM-ddTHH:mm:ss+hhmm")
            }?.withZoneSameInstant(zone) ?: ZonedDateTime.now(zone).withNano(0)

            fun minutesOn(from: List<Double>, to: List<Double>) = kotlin.math.ceil(metres(from, to) / WALK).toLong()
            fun walk(from: List<Double>, to: List<Double>, start: ZonedDateTime, stop: Map<String, Any?>?): Map<String, Any?> {
                val m = metres(from, to)
                return mapOf("departureDateTime" to start.format(apiDate), "arrivalDateTime" to start.plusMinutes(minutesOn(from, to)).format(apiDate),
                    "distance" to distance(m), "mode" to "walk", "paces" to (m / STRIDE).roundToInt(), "expectedStateAffectsTransfers" to false,
                    "path" to mapOf("type" to "LineString", "coordinates" to listOf(from, to)),
                    "_links" to mapOf("naptan:stop" to listOfNotNull(stop?.let { NetworkRoutes.stop(this, it) })))
            }
            val near = { end: List<Double> -> stops.filter { metres(end, coordinates(it)) <= REACH } }

            // Every ride: (line, direction, run start, board index, alight index), for runs on the days around the time asked.
            data class Ride(val line: Map<String, Any?>, val direction: String, val date: LocalDate, val start: Int, val board: Int, val alight: Int)
            val rides = lines.flatMap { line -> listOf("outbound", "inbound").flatMap { direction ->
                val calls = pattern(line, direction)
                near(origin).flatMap { b -> near(destination).mapNotNull { a ->
                    val board = calls.indexOfFirst { it.first == b["atcoCode"] }
                    val alight = calls.indexOfFirst { it.first == a["atcoCode"] }
                    if (board in 0 until alight) board to alight else null
                } }.flatMap { (board, alight) ->
                    listOf(asked.toLocalDate().minusDays(1), asked.toLocalDate(), asked.toLocalDate().plusDays(1)).flatMap { date ->
                        starts(line).map { Ride(line, direction, date, it, board, alight) }
                    }
                }
            } }
            fun plan(ride: Ride): Triple<Map<String, Any?>, ZonedDateTime, ZonedDateTime> {
                val calls = pattern(ride.line, ride.direction)
                val boardStop = stopByCode(this, calls[ride.board].first)
                val alightStop = stopByCode(this, calls[ride.alight].first)
                val leaves = at(ride.date, ride.start + calls[ride.board].second)
                val arrives = at(ride.date, ride.start + calls[ride.alight].second)
                val setOff = leaves.minusMinutes(minutesOn(origin, coordinates(boardStop)))
                val riding = calls.subList(ride.board, ride.alight + 1).map { stopByCode(this, it.first) }
                val bus = mapOf("departureDateTime" to leaves.format(apiDate), "arrivalDateTime" to arrives.format(apiDate),
                    "distance" to distance(riding.zipWithNext().sumOf { (a, b) -> metres(coordinates(a), coordinates(b)) }),
                    "mode" to "bus", "paces" to 0, "expectedStateAffectsTransfers" to false,
                    "path" to mapOf("type" to "LineString", "coordinates" to riding.map(::coordinates)),
                    "_links" to mapOf("transmodel:line" to NetworkRoutes.line(this, ride.line), "naptan:stop" to riding.map { NetworkRoutes.stop(this, it) }))
                val last = walk(coordinates(alightStop), destination, arrives, alightStop)
                val legs = listOfNotNull(walk(origin, coordinates(boardStop), setOff, boardStop).takeIf { metres(origin, coordinates(boardStop)) >= 10 },
                    bus, last.takeIf { metres(coordinates(alightStop), destination) >= 10 })
                return Triple(mapOf("paces" to 0, "_embedded" to mapOf("plan:leg" to legs)),
                    setOff, ZonedDateTime.parse(last["arrivalDateTime"] as String, apiDate))
            }
            // Of the ways onto one run, the shortest door to door.
            val candidates = rides.groupBy { listOf(it.line["id"], it.direction, it.date, it.start) }.values
                .map { way -> way.map(::plan).minBy { Duration.between(it.second, it.third) } }
                // A ride that needs as much walking as the whole way is no help.
                .filter { (plan, _, _) -> ((plan["_embedded"] as Map<*, *>)["plan:leg"] as List<*>).map { it as Map<*, *> }.filter { it["mode"] == "walk" }
                    .sumOf { leg -> (leg["path"] as Map<*, *>)["coordinates"].let { it as List<*> }.map { point -> (point as List<*>).map { (it as Number).toDouble() } }
                        .let { metres(it[0], it[1]) } } < metres(origin, destination) }
            val chosen = (if (arriving) candidates.filter { !it.third.isAfter(asked) }.sortedByDescending { it.third }.take(3).reversed()
                else candidates.filter { !it.second.isBefore(asked) }.sortedBy { it.second }.take(3)).toMutableList()
            if (metres(origin, destination) <= REACH) {
                val start = if (arriving) asked.minusMinutes(minutesOn(origin, destination)) else asked
                val leg = walk(origin, destination, start, null)
                chosen.add(Triple(mapOf("paces" to 0, "_embedded" to mapOf("plan:leg" to listOf(leg))), start, ZonedDateTime.parse(leg["arrivalDateTime"] as String, apiDate)))
            }
            chosen.sortBy { it.second }
            val query = "/plan?origin=${encode(request.query["origin"]!!)}&destination=${encode(request.query["destination"]!!)}"
            val self = query + (if (arriving) "&arriveBy=" else "&leaveAfter=") + encode(asked.format(apiDate))
            val earlier = chosen.minOfOrNull { it.third }?.minusMinutes(1) ?: asked.minusHours(1)
            val later = chosen.maxOfOrNull { it.second }?.plusMinutes(1) ?: asked.plusHours(1)
            ok(mapOf("_embedded" to mapOf("plan:plan" to chosen.map { it.first }),
                "_links" to mapOf("self" to link(self), "earlier" to link(query + "&arriveBy=" + encode(earlier.format(apiDate))),
                    "later" to link(query + "&leaveAfter=" + encode(later.format(apiDate))))))
        }

        // Bike share: the schemes, and each scheme's stations and vehicles; a station counts the vehicles docked there,
        // and the vehicles listed on their own are those left away from a station.
        @Suppress("UNCHECKED_CAST")
        val schemes = data["bikeshare"] as List<Map<String, Any?>>
        route("GET", "/bikeshare") { request ->
            ok(mapOf("_links" to mapOf("self" to link(request.path),
                "scheme" to schemes.map { mapOf("href" to "$baseUrl/bikeshare/${it["id"]}", "name" to it["name"], "title" to it["name"]) })))
        }
        route("GET", "/bikeshare/([^/]+)") { request ->
            val scheme = schemes.firstOrNull { it["id"] == request.params[0] }
                ?: return@route problem(404, "Unknown scheme", "No bike share scheme has the id ${request.params[0]}")
            val self = link(request.path)
            val schemeLink = mapOf("href" to baseUrl + request.path, "name" to scheme["name"])
            @Suppress("UNCHECKED_CAST")
            val types = scheme["vehicleTypes"] as List<Map<String, Any?>>
            @Suppress("UNCHECKED_CAST")
            val vehicles = scheme["vehicles"] as List<Map<String, Any?>>
            fun typeLink(type: Map<String, Any?>, available: List<Map<String, Any?>>) =
                type + mapOf("href" to "${baseUrl + request.path}/types/${type["id"]}", "available" to available.count { it["type"] == type["id"] })
            val stations = (scheme["stations"] as List<Map<String, Any?>>).map { station ->
                val docked = vehicles.filter { it["station"] == station["id"] }
                mapOf("id" to station["id"], "name" to station["name"], "capacity" to station["capacity"],
                    "location" to mapOf("type" to "Point", "coordinates" to station["coordinates"]),
                    "_links" to mapOf("self" to link("${request.path}/stations/${station["id"]}"), "scheme" to schemeLink,
                        "vehicletype" to types.map { typeLink(it, docked) }))
            }
            ok(mapOf("colors" to scheme["colors"],
                "_embedded" to mapOf("station" to stations) + types.associate { type ->
                    type["plural"].toString() to vehicles.filter { it["type"] == type["id"] && it["station"] == null }.map {
                        mapOf("id" to it["id"], "location" to mapOf("type" to "Point", "coordinates" to it["coordinates"]),
                            "_links" to mapOf("self" to link("${request.path}/vehicles/${it["id"]}"), "scheme" to schemeLink,
                                "vehicletype" to typeLink(type, vehicles)))
                    }
                },
                "_links" to mapOf("self" to self, "scheme" to schemeLink, "vehicletype" to types.map { typeLink(it, vehicles) })))
        }
    }
}
