/*
 * Stand-in for the operator's backend, the maker's server, which can't be had here: a small HTTP server on loopback
 * that the app's Retrofit services call. It holds its data in memory, loaded from stubserver/data.json, and computes
 * each answer from the request and that data. Tests start it in-process; the README's start command runs it beside
 * the app. Routes are registered per area, in Routes.kt and the other *Routes.kt files.
 */
package stubserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class ReplacementServer(private val requestedPort: Int = DEFAULT_PORT) {

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
        val params: List<String>,
        /** The body as sent, for bodies that are not text (a multipart upload). */
        val bytes: ByteArray = body.toByteArray()
    ) {
        val form: Map<String, String> get() = parseQuery(body)
        @Suppress("UNCHECKED_CAST")
        val json: Map<String, Any?> get() = (if (body.isBlank()) null else jsonAdapter.fromJson(body) as? Map<String, Any?>) ?: emptyMap()
    }

    class Response(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap())

    private class Route(val method: String, val pattern: Regex, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    @Suppress("UNCHECKED_CAST")
    val data: MutableMap<String, Any?> = jsonAdapter.fromJson(
        ReplacementServer::class.java.getResourceAsStream("/stubserver/data.json")!!.bufferedReader().readText()
    ) as MutableMap<String, Any?>

    val port get() = server?.address?.port ?: requestedPort

    val baseUrl get() = "http://127.0.0.1:$port"

    /** Access tokens handed out at sign-in, each to the user it was issued for. */
    val tokens = mutableMapOf<String, MutableMap<String, Any?>>()

    /** The signed-in user whose token the request carries (as the app sends it: the access_token query parameter). */
    fun userOf(request: Request): MutableMap<String, Any?>? = request.query["access_token"]?.let { tokens[it] }

    /** [path] is a regular expression over the request path; its groups are handed to the handler as params. */
    fun route(method: String, path: String, handler: (Request) -> Response) {
        routes += Route(method, Regex(path), handler)
    }

    fun start(): ReplacementServer {
        Routes.register(this)
        NetworkRoutes.register(this)
        TicketingRoutes.register(this)
        UserRoutes.register(this)
        EventsRoutes.register(this)
        NetworkExtrasRoutes.register(this)
        PaymentRoutes.register(this)
        VerificationRoutes.register(this)
        ContactlessRoutes.register(this)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 0).apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val sent = exchange.requestBody.readBytes()
        val request = Request(
            exchange.requestMethod,
            uri.path,
            parseQuery(uri.rawQuery ?: ""),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            String(sent),
            emptyList(),
            sent
        )
        val response = try {
            Routes.versioned(this, request) { routes.firstNotNullOfOrNull { route ->
                route.pattern.matchEntire(request.path)?.takeIf { route.method == request.method }?.let { match ->
                    route.handler(Request(request.method, request.path, request.query, request.headers, request.body, match.groupValues.drop(1), sent))
                }
            } ?: problem(404, "Not found", "No resource at ${request.path}") }
        } catch (e: Exception) {
            problem(500, "Server error", e.toString())
        }
        val bytes = when (val body = response.body) {
            null -> ByteArray(0)
            is ByteArray -> body
            is String -> body.toByteArray()
            else -> jsonAdapter.toJson(body).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", if (response.body is ByteArray) "application/octet-stream" else "application/json")
        response.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    companion object {
        const val DEFAULT_PORT = 8080

        private val jsonAdapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

        fun ok(body: Any?) = Response(200, body)

        fun parseJson(text: String): Any? = if (text.isBlank()) null else jsonAdapter.fromJson(text)

        /** An error in the problem+json shape the app reads (ErrorResponse). */
        fun problem(status: Int, title: String, detail: String, type: String? = null) =
            Response(status, mapOf("type" to type, "title" to title, "detail" to detail))

        fun parseQuery(query: String): Map<String, String> = query.split('&').filter { it.isNotBlank() }.associate {
            val (name, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    }
}
