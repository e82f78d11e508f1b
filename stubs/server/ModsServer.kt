// Stand-in for the WordPress mods server, the cross-promo server and the file host: serves stubs/server/data on loopback.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class ModsServer {
    private var server: HttpServer? = null
    var base = ""
        private set

    /** Starts on [port] of the loopback address (0 = a free port) and returns the base URL. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        base = "http://127.0.0.1:${http.address.port}"
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        return base
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            // WordPress REST: /wp-json/wp/v2/posts, whatever comes before it.
            path.endsWith("/posts") -> send(exchange, 200, "application/json; charset=UTF-8",
                posts(query(exchange.requestURI.rawQuery)).toString().toByteArray())
            path.startsWith("/files/") -> data("files/" + path.removePrefix("/files/"))
                ?.let { send(exchange, 200, "application/octet-stream", it) }
                ?: send(exchange, 404, "text/plain", "not found".toByteArray())
            // Any other address is the cross-promo list.
            else -> send(exchange, 200, "application/json; charset=UTF-8", text("promo.json").toByteArray())
        }
    }

    /** The posts whose ids `include` lists, in that order (orderby=include), at most `per_page` of them. */
    private fun posts(params: Map<String, String>): JsonArray {
        val all = JsonParser.parseString(text("posts.json")).asJsonArray.map { it.asJsonObject }
        val include = params["include"]?.split(',')?.mapNotNull { it.trim().toIntOrNull() }
        var chosen = if (include == null) all else all.filter { it["id"].asInt in include }
        if (include != null && params["orderby"] == "include") chosen = chosen.sortedBy { include.indexOf(it["id"].asInt) }
        return JsonArray().apply { chosen.take(params["per_page"]?.toIntOrNull() ?: 10).forEach(::add) }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun data(name: String): ByteArray? =
        ModsServer::class.java.getResourceAsStream("/server/data/$name")?.use { it.readBytes() }

    /** A data file with its links pointed at this server. */
    private fun text(name: String) = String(data(name)!!, Charsets.UTF_8).replace("{base}", base)

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.write(body)
    }
}
