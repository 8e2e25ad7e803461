/*
 * Part of the stand-in backend (see ReplacementServer.kt): the bus network. Each line runs its stop pattern from its
 * first to its last departure at a fixed interval, outbound in the pattern's order and inbound reversed; timetables,
 * journeys, a stop's departures and the buses on the road all follow from that and the clock.
 */
package stubserver

import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.atan2
import stubserver.ReplacementServer.Companion.ok
import stubserver.ReplacementServer.Companion.problem

object NetworkRoutes {

    internal val apiDate = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")
    private val clock = DateTimeFormatter.ofPattern("HH:mm")
    internal val zone = ZoneId.of("Europe/London")

    /** The clock the buses run by: the time now, unless a test sets an hour when they run. */
    var timeSource: Clock = Clock.system(zone)

    @Suppress("UNCHECKED_CAST")
    internal fun lines(server: ReplacementServer) = server.data["lines"] as List<Map<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    internal fun stops(server: ReplacementServer) = server.data["stops"] as List<Map<String, Any?>>

    /** The line's stops in a direction, each with its minutes after the run leaves the first. */
    internal fun pattern(line: Map<String, Any?>, direction: String): List<Pair<String, Int>> {
        val outbound = (line["pattern"] as List<*>).map { (it as List<*>)[0] as String to (it[1] as Number).toInt() }
        val total = outbound.last().second
        return if (direction == "inbound") outbound.reversed().map { it.first to total - it.second } else outbound
    }

    internal fun minutes(time: Any?) = time.toString().split(':').let { it[0].toInt() * 60 + it[1].toInt() }

    /** The minutes of the day at which the line's runs leave their first stop. */
    internal fun starts(line: Map<String, Any?>) = (minutes(line["first"])..minutes(line["last"]) step (line["every"] as Number).toInt()).toList()

    internal fun at(date: LocalDate, minute: Int): ZonedDateTime = date.atStartOfDay(zone).plusMinutes(minute.toLong())

    internal fun coordinates(stop: Map<String, Any?>) = ((stop["location"] as Map<*, *>)["coordinates"] as List<*>).map { (it as Number).toDouble() }

    /** A stop as the app reads it, with its departures, buses and the lines that call there. */
    fun stop(server: ReplacementServer, stop: Map<String, Any?>): Map<String, Any?> {
        val code = stop["atcoCode"]
        val url = "${server.baseUrl}/network/stops/$code"
        return stop + ("href" to url) + ("_links" to mapOf("self" to mapOf("href" to url), "visits" to mapOf("href" to "$url/visits"),
            "vehicles" to mapOf("href" to "$url/vehicles"), "shapes" to mapOf("href" to "$url/shapes"),
            "transmodel:line" to lines(server).filter { line -> pattern(line, "outbound").any { it.first == code } }.map { line(server, it) }))
    }

    internal fun stopByCode(server: ReplacementServer, code: String) = stops(server).first { it["atcoCode"] == code }

    fun line(server: ReplacementServer, line: Map<String, Any?>): Map<String, Any?> {
        val url = "${server.baseUrl}/network/lines/${line["id"]}"
        return mapOf("id" to line["id"], "name" to line["name"], "title" to line["title"], "description" to line["description"],
            "colors" to line["colors"], "href" to url, "_links" to mapOf("self" to mapOf("href" to url),
                "timetable" to mapOf("href" to "$url/timetable?direction=outbound", "direction" to "outbound", "date" to LocalDate.now(zone).toString()),
                "vehicles" to mapOf("href" to "$url/vehicles"), "shapes" to mapOf("href" to "$url/shapes")))
    }

    private fun direction(server: ReplacementServer, line: Map<String, Any?>, direction: String): Map<String, Any?> {
        val names = pattern(line, direction).map { stopByCode(server, it.first)["commonName"] }
        val url = "${server.baseUrl}/network/lines/${line["id"]}/timetable?direction=$direction"
        return mapOf("name" to direction, "origin" to names.first(), "destination" to names.last(), "vias" to names.drop(1).dropLast(1),
            "href" to url, "_links" to mapOf("self" to mapOf("href" to url)))
    }

    private fun journey(server: ReplacementServer, line: Map<String, Any?>, direction: String, date: LocalDate, start: Int): Map<String, Any?> {
        val url = "${server.baseUrl}/network/lines/${line["id"]}/journeys/$direction/$date/$start"
        return mapOf("href" to url, "_links" to mapOf("self" to mapOf("href" to url), "transmodel:line" to line(server, line),
            "shapes" to mapOf("href" to "${server.baseUrl}/network/lines/${line["id"]}/shapes")),
            "_embedded" to mapOf("transmodel:line" to line(server, line), "timetable:visit" to pattern(line, direction).map { (code, offset) ->
                val time = at(date, start + offset).format(apiDate)
                mapOf("aimedArrivalTime" to time, "aimedDepartureTime" to time, "_links" to mapOf("self" to mapOf("href" to "$url#$code"),
                    "naptan:stop" to stop(server, stopByCode(server, code)), "timetable:waypoint" to mapOf("href" to "${server.baseUrl}/network/stops/$code")))
            }))
    }

    /** A bus on the road now: where it is between the two stops it runs between, and which way it faces. */
    private fun vehicle(server: ReplacementServer, line: Map<String, Any?>, direction: String, start: Int, now: ZonedDateTime): Map<String, Any?>? {
        val elapsed = (now.toEpochSecond() - at(now.toLocalDate(), start).toEpochSecond()) / 60.0
        val stops = pattern(line, direction)
        val leg = stops.zipWithNext().firstOrNull { (a, b) -> elapsed >= a.second && elapsed < b.second } ?: return null
        val (from, to) = leg.toList().map { coordinates(stopByCode(server, it.first)) }
        val part = (elapsed - leg.first.second) / (leg.second.second - leg.first.second)
        val bearing = (Math.toDegrees(atan2(to[0] - from[0], to[1] - from[1])) + 360) % 360
        return mapOf("geometry" to mapOf("type" to "Point", "coordinates" to listOf(from[0] + (to[0] - from[0]) * part, from[1] + (to[1] - from[1]) * part)),
            "properties" to mapOf("line" to line["id"], "vehicle" to "${line["id"]}-$direction-$start", "operator" to line["operator"],
                "direction" to direction, "bearing" to bearing.toInt(), "meta" to mapOf("next" to leg.second.first)),
            "_embedded" to mapOf("transmodel:line" to line(server, line)))
    }

    private fun vehicles(server: ReplacementServer, lines: List<Map<String, Any?>>, heading: String? = null): Map<String, Any?> {
        val now = ZonedDateTime.now(timeSource)
        return mapOf("features" to lines.flatMap { line -> listOf("outbound", "inbound").flatMap { direction ->
            val order = pattern(line, direction).map { it.first }
            starts(line).mapNotNull { vehicle(server, line, direction, it, now) }.filter { bus ->
                // Heading for the stop: the stop is on the run and the bus has not passed it yet.
                val next = ((bus["properties"] as Map<*, *>)["meta"] as Map<*, *>)["next"]
                heading == null || heading in order && order.indexOf(next) <= order.indexOf(heading)
            }
        } })
    }

    fun register(server: ReplacementServer) = with(server) {
        fun lineOr404(id: String, answer: (Map<String, Any?>) -> ReplacementServer.Response) =
            lines(this).firstOrNull { it["id"] == id }?.let(answer) ?: problem(404, "Unknown line", "No line has the id $id")

        route("GET", "/network/lines") { request ->
            ok(mapOf("_embedded" to mapOf("transmodel:line" to lines(this).map { line(this, it) }), "_links" to mapOf("self" to mapOf("href" to baseUrl + request.path))))
        }
        route("GET", "/network/lines/([^/]+)") { request -> lineOr404(request.params[0]) { ok(line(this, it)) } }

        // A day's timetable in one direction: its stops and every run of that day.
        route("GET", "/network/lines/([^/]+)/timetable") { request ->
            lineOr404(request.params[0]) { line ->
                val direction = request.query["direction"] ?: "outbound"
                if (direction != "outbound" && direction != "inbound") return@lineOr404 problem(400, "Unknown direction", "Directions are outbound and inbound")
                val date = request.query["date"]?.let(LocalDate::parse) ?: LocalDate.now(zone)
                val other = if (direction == "outbound") "inbound" else "outbound"
                ok(mapOf("_links" to mapOf("transmodel:line" to listOf(line(this, line)),
                    "transmodel:direction" to listOf(direction(this, line, "outbound"), direction(this, line, "inbound")),
                    "switch" to mapOf("href" to "$baseUrl/network/lines/${line["id"]}/timetable?direction=$other&date=$date")),
                    "_embedded" to mapOf("transmodel:direction" to direction(this, line, direction),
                        "timetable:waypoint" to pattern(line, direction).map { (code, _) ->
                            mapOf("id" to code, "principle" to true, "_links" to mapOf("self" to mapOf("href" to "$baseUrl/network/stops/$code"),
                                "naptan:stop" to stop(this, stopByCode(this, code))))
                        },
                        "timetable:journey" to starts(line).map { journey(this, line, direction, date, it) })))
            }
        }
        route("GET", "/network/lines/([^/]+)/journeys/(outbound|inbound)/([0-9-]+)/([0-9]+)") { request ->
            lineOr404(request.params[0]) { line ->
                val start = request.params[3].toInt()
                if (start !in starts(line)) problem(404, "Unknown journey", "Line ${line["name"]} does not leave at that time")
                else ok(journey(this, line, request.params[1], LocalDate.parse(request.params[2]), start))
            }
        }
        route("GET", "/network/lines/([^/]+)/vehicles") { request -> lineOr404(request.params[0]) { ok(vehicles(this, listOf(it))) } }
        // A line's route as a GeoJSON line through its stops, in the line's colours.
        fun shape(line: Map<String, Any?>) = mapOf("type" to "Feature", "properties" to mapOf("colors" to line["colors"]),
            "geometry" to mapOf("type" to "LineString", "coordinates" to pattern(line, "outbound").map { coordinates(stopByCode(this, it.first)) }))
        route("GET", "/network/lines/([^/]+)/shapes") { request ->
            lineOr404(request.params[0]) { line -> ok(mapOf("type" to "FeatureCollection", "features" to listOf(shape(line)))) }
        }
        // The routes of the lines that call at a stop.
        route("GET", "/network/stops/([^/]+)/shapes") { request ->
            val code = request.params[0]
            ok(mapOf("type" to "FeatureCollection", "features" to lines(this).filter { line -> pattern(line, "outbound").any { it.first == code } }.map(::shape)))
        }

        // Buses on the lines that call at a stop, on runs that have yet to reach it.
        route("GET", "/network/stops/([^/]+)/vehicles") { request ->
            val code = request.params[0]
            ok(vehicles(this, lines(this).filter { line -> pattern(line, "outbound").any { it.first == code } }, heading = code))
        }

        // A stop's next departures over the next two hours, soonest first: the timetabled time, and for a bus already
        // on the road a live expected time.
        route("GET", "/network/stops/([^/]+)/visits") { request ->
            val code = request.params[0]
            if (stops(this).none { it["atcoCode"] == code }) return@route problem(404, "Unknown stop", "No stop has the code $code")
            val now = ZonedDateTime.now(timeSource)
            val visits = listOf(now.toLocalDate().minusDays(1), now.toLocalDate(), now.toLocalDate().plusDays(1)).flatMap { date ->
                lines(this).flatMap { line -> listOf("outbound", "inbound").flatMap { direction ->
                    val stopsOnRun = pattern(line, direction)
                    val offset = stopsOnRun.firstOrNull { it.first == code && it != stopsOnRun.last() }?.second ?: return@flatMap emptyList()
                    starts(line).map { start -> Triple(line, direction, start) to at(date, start + offset) }
                        .filter { it.second.isAfter(now) && it.second.isBefore(now.plusHours(2)) }
                        .map { (run, time) ->
                            val (_, _, start) = run
                            val started = !at(date, start).isAfter(now)
                            val expected = if (started) time.plusMinutes((start % 3).toLong()) else null
                            mapOf("displayTime" to (expected ?: time).format(clock), "aimedDepartureTime" to time.format(apiDate),
                                "expectedDepartureTime" to expected?.format(apiDate),
                                "destinationName" to stopByCode(this, stopsOnRun.last().first)["commonName"],
                                "_links" to mapOf("transmodel:line" to line(this, line),
                                    "timetable:journey" to mapOf("href" to "$baseUrl/network/lines/${line["id"]}/journeys/$direction/$date/$start"))) to time
                        }
                } }
            }.sortedBy { it.second }.take(20).map { it.first }
            ok(mapOf("_embedded" to mapOf("timetable:visit" to visits), "_links" to mapOf("self" to mapOf("href" to baseUrl + request.path))))
        }
    }
}
