// A stand-in for the app's HTTP APIs: the seven API hosts (marketplace gateway, search, scan, the
// cards-shop APIs, the set names API) and the experiment variants endpoint, which cannot be reached
// here, served from one port by the JDK's HttpServer with in-memory state. Start it alone with
// `java -cp target/classes:$(cat cp.txt) server.ServerMainKt [port]`, or from tests with
// StubServer.start() (returns the base URL) and StubServer.stop(). Every host's paths are served on
// the one port; when the request carries X-Original-Host (the host the app meant), only that host's
// paths are matched.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object Hosts {
    const val GATEWAY = "appgateway.marketplace.example"
    const val SEARCH = "mp-search-api.marketplace.example"
    const val SCAN = "falcon-scan-api.marketplace.example"
    const val INFINITE = "infinite-api.cards-shop.example"
    const val MPAPI = "mpapi.cards-shop.example"
    const val MPGATEWAY = "mpgateway.cards-shop.example"
    const val CARD_SETS = "api.cardshop.example"
    const val EXPERIMENT = "api.lab.amplitude.com"
}

/** One request: its path match, query, JSON (or text) body and the ticket cookie's user. */
class Call(val exchange: HttpExchange, val match: MatchResult, val query: Map<String, String>, val text: String, val state: ServerState) {
    val body: JsonElement? by lazy { if (text.isBlank()) null else runCatching { Json.parseToJsonElement(text) }.getOrElse { throw HttpError(400, "REQ-1", "Malformed JSON", it.message) } }
    fun arg(i: Int) = match.groupValues[i]
    fun longArg(i: Int) = arg(i).toLongOrNull() ?: throw HttpError(400, "REQ-2", "Not a number", arg(i))

    /** The user of the TCGAuthTicket_Production cookie; 401 without a known ticket. */
    val user: User by lazy {
        val ticket = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("TCGAuthTicket_Production=") }?.substringAfter('=')
        state.wishlists.user(ticket) ?: throw HttpError(401, "AUTH-1", "Unauthorized", "Missing or unknown TCGAuthTicket_Production")
    }
    fun list(i: Int = 1) = state.wishlists.list(user, arg(i))
    fun product(i: Int) = state.catalog.products[longArg(i)] ?: throw HttpError(404, "PROD-1", "Product not found", arg(i))
}

class Route(val method: String, val host: String, path: String, val handle: (Call) -> JsonElement?) {
    val regex = Regex(path.replace("{}", "([^/]+)"), RegexOption.IGNORE_CASE)
    /** The user's own data (lists, import, account) needs a known ticket before anything else is read. */
    val auth = host == Hosts.GATEWAY && !path.contains("pricepoints")
}

class ServerState(val catalog: Catalog) {
    val wishlists = Wishlists(catalog)
    /** Variants set by tests (StubServer.setVariant), over the data file's assignment. */
    val variantOverrides = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * E26: each experiment is "treatment" for the share of users (by a hash of key and user id,
     * else device id) given in the data file, else "control"; each flag is "on" or "off".
     */
    fun variants(body: JsonElement?): JsonElement {
        val who = body["user_id"].str ?: body["device_id"].str ?: ""
        val root = catalog.root
        val experiments = (root["experiments"] as? JsonObject).orEmpty().mapValues { (key, share) ->
            if (Math.floorMod("$key:$who".hashCode(), 100) < (share.int ?: 0)) "treatment" else "control"
        }
        val flags = (root["flags"] as? JsonObject).orEmpty().mapValues { if (it.value.bool == true) "on" else "off" }
        // -Dserver.deckBuilder=true|false (runs such as ShowScreen) sets the deck builder flag over the data file.
        val deckBuilder = System.getProperty("server.deckBuilder")?.let { mapOf("deck_builder" to if (it.toBoolean()) "on" else "off") }.orEmpty()
        // -Dserver.newImportFlow=true|false sets the new import flow flag the same way.
        val importFlow = System.getProperty("server.newImportFlow")?.let { mapOf("new_import_flow" to if (it.toBoolean()) "on" else "off") }.orEmpty()
        return j((experiments + flags + deckBuilder + importFlow + variantOverrides).mapValues { mapOf("value" to it.value) })
    }
}

private fun ok(): JsonElement? = null

fun routes(s: ServerState): List<Route> {
    val w = s.wishlists
    val c = s.catalog
    val gw = Hosts.GATEWAY
    return listOf(
        // collections and decks (E1-E11)
        Route("GET", gw, "/v1/wishlist/listwishlists") { call -> obj("lists" to w.lists.values.filter { it.owner === call.user }.map(w::summary)) },
        Route("POST", gw, "/v1/wishlist/create/userlist") { call ->
            val b = call.body
            val title = b["title"].str?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "WISH-1", "Title is required")
            obj("wishlistKey" to w.create(call.user, title, b["description"].str, b["listType"].str ?: "UserProducts",
                b["collectionCategory"].str?.uppercase()?.takeIf { it == "DECK" } ?: "LIST").key)
        },
        Route("DELETE", gw, "/v1/wishlist/{}/delete") { call -> w.lists.remove(call.list().key); ok() },
        Route("GET", gw, "/v1/wishlist/{}/itemswithupdatedprices") { call -> w.items(call.list()) },
        Route("POST", gw, "/v1/wishlist/{}/items/bulkadd") { call -> w.bulkAdd(call.list(), call.body); w.items(call.list()) },
        Route("DELETE", gw, "/v1/wishlist/{}/item/{}") { call -> call.list().let { it.entries.remove(w.entry(it, call.longArg(2))) }; ok() },
        Route("POST", gw, "/v1/wishlist/{}/item/{}/update") { call ->
            val e = w.entry(call.list(), call.longArg(2))
            val qty = call.body["quantity"].int?.takeIf { it > 0 } ?: throw HttpError(400, "WISH-12", "Invalid quantity")
            e.quantity = qty; e.updated = java.time.Instant.now(); ok()
        },
        Route("DELETE", gw, "/v1/wishlist/{}/items/bulkdelete") { call ->
            val l = call.list()
            l.entries.removeAll(w.ids(call.body).map { w.entry(l, it) }.toSet()); ok()
        },
        Route("DELETE", gw, "/v1/wishlist/{}/items/all") { call -> call.list().entries.clear(); ok() },
        Route("POST", gw, "/v1/wishlist/moveitems") { call -> w.transfer(call.user, call.query["sourceWishlistKey"], call.query["targetWishlistKey"], call.body, move = true); ok() },
        Route("POST", gw, "/v1/wishlist/copyitems") { call -> w.transfer(call.user, call.query["sourceWishlistKey"], call.query["targetWishlistKey"], call.body, move = false); ok() },
        Route("POST", gw, "/v1/wishlist/{}/update") { call ->
            val l = call.list(); val b = call.body
            (b["title"] ?: b["name"]).str?.takeIf { it.isNotBlank() }?.let { l.title = it }
            if (b is JsonObject && "description" in b) l.description = b["description"].str
            b["listType"].str?.let { l.listType = it }
            b["collectionCategory"].str?.uppercase()?.takeIf { it == "LIST" || it == "DECK" }?.let { l.category = it }
            b["isDefaultList"].bool?.let { l.isDefault = it }
            w.summary(l)
        },
        Route("POST", gw, "/v1/wishlist/{}/duplicate") { call -> obj("wishlistKey" to w.duplicate(call.list(), (call.body["title"] ?: call.body["name"]).str ?: call.query["title"]).key) },
        Route("POST", gw, "/v1/wishlist/{}/exporttoseller") { call -> w.exportToSeller(call.list()) },
        // import (E12, E13)
        Route("POST", gw, "/v1/wishlist/import") { call ->
            // The text normally comes as is; a null body may come as "null", a JSON-encoded one quoted.
            val t = call.text.trim()
            w.import(call.user, call.query, if (t == "null") "" else if (t.startsWith('"')) (call.body as? JsonPrimitive)?.content ?: t else call.text)
        },
        // prices by SKU (E18), user (E24)
        Route("POST", gw, "/v1/pricepoints/marketprice/skus/search") { call -> j(call.body["skuIds"].list.mapNotNull { it.long?.let(c::skuPricePoint) }) },
        Route("GET", gw, "/v2/mpapi/user") { call ->
            val u = call.user
            obj("results" to listOf(mapOf("externalUserId" to u.externalUserId, "userName" to u.userName, "sellerKeys" to u.sellerKeys,
                "productLineAffinity" to u.productLineAffinity, "createdAt" to u.createdAt)))
        },
        // search API (E14-E17)
        Route("POST", Hosts.SEARCH, "/v1/search/request") { call -> c.search(call.query["q"].orEmpty(), call.body) },
        Route("GET", Hosts.SEARCH, "/v2/product/{}/details") { call -> c.details(call.product(1)) },
        Route("POST", Hosts.SEARCH, "/v1/Sku/Details") { call -> j(call.body.list.mapNotNull { it.long?.let(c::skuDetails) }) },
        Route("POST", Hosts.SEARCH, "/v1/product/{}/listings") { call -> c.listings(call.product(1), call.body) },
        // scan (E23)
        Route("POST", Hosts.SCAN, "/v3/detect/{}") { call ->
            val b = call.body
            val hashes = b["hashes"].list.map { h -> runCatching { java.util.Base64.getDecoder().decode(h.str) }.getOrElse { throw HttpError(400, "SCAN-1", "Hash is not base64") } }
            c.detect(call.arg(1).toIntOrNull() ?: -1, hashes, b["size"].int ?: 5, b["threshold"].int ?: 80)
        },
        // cards-shop APIs (E19-E22)
        Route("GET", Hosts.MPGATEWAY, "/v1/pricepoints/marketprice/skus/{}/volatility") { call ->
            obj("volatility" to (c.volatility(call.longArg(1)) ?: throw HttpError(404, "SKU-1", "SKU not found", call.arg(1))))
        },
        Route("POST", Hosts.MPAPI, "/v2/product/{}/latestsales") { call -> c.latestSales(call.product(1), call.body["limit"].int ?: 1) },
        Route("GET", Hosts.INFINITE, "/price/history/{}/detailed") { call ->
            c.priceHistory(call.product(1), call.query["range"] ?: "month") ?: throw HttpError(400, "PH-1", "Unknown range", call.query["range"])
        },
        Route("GET", Hosts.INFINITE, "/card/magic/{}") { call -> c.magicCard(call.product(1)) ?: throw HttpError(404, "PROD-2", "Not a Magic card", call.arg(1)) },
        // set names (E25), experiment variants (E26)
        Route("GET", Hosts.CARD_SETS, "/v2/Catalog/SetNames") { call ->
            obj("results" to c.category(call.query["categoryId"]?.toIntOrNull())?.sets.orEmpty().map { mapOf("setNameId" to it.id, "categoryId" to it.categoryId, "abbreviation" to it.code) })
        },
        Route("POST", Hosts.EXPERIMENT, "/v1/vardata") { call -> s.variants(call.body) },
    )
}

private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

object StubServer {
    private var server: HttpServer? = null
    var state: ServerState? = null
        private set

    /** Starts the server on [port] (0 = a free one) with a fresh state; returns its base URL. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0, catalogPath: String? = System.getProperty("stubserver.catalog")): String {
        stop()
        val st = ServerState(Catalog(Catalog.loadText(catalogPath)))
        val table = routes(st)
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { ex -> handle(ex, st, table) }
        ProductImages.register(http, catalogPath)
        http.start()
        server = http; state = st
        return "http://127.0.0.1:${http.address.port}"
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0); server = null; state = null
    }

    /** Fixes an experiment's or flag's variant for every user (E26). */
    @JvmStatic
    fun setVariant(key: String, value: String) { state?.variantOverrides?.put(key, value) }

    private fun handle(ex: HttpExchange, st: ServerState, table: List<Route>) {
        val (status, body) = try {
            val path = ex.requestURI.path
            val host = ex.requestHeaders.getFirst("X-Original-Host")?.substringBefore(':')?.lowercase()
            val onPath = table.filter { (host == null || it.host == host) && it.regex.matches(path) }
            val route = onPath.firstOrNull { it.method == ex.requestMethod }
                ?: throw if (onPath.isEmpty()) HttpError(404, "REQ-4", "Not found", "${host ?: ""}$path") else HttpError(405, "REQ-5", "Method not allowed", ex.requestMethod)
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val call = Call(ex, route.regex.matchEntire(path)!!, query(ex.requestURI.rawQuery), text, st)
            if (route.auth) call.user
            200 to route.handle(call)
        } catch (e: HttpError) {
            e.status to e.body
        } catch (e: Exception) {
            500 to obj("type" to "SRV-1", "title" to "Server error", "status" to 500, "detail" to e.toString())
        }
        val bytes = (body ?: JsonNull).takeIf { it != JsonNull }?.toString()?.toByteArray() ?: ByteArray(0)
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }
}

/** Runs the server alone: `server.ServerMainKt [port] [catalog.json]`; prints the base URL and serves until killed. */
fun main(args: Array<String>) {
    val url = StubServer.start(args.getOrNull(0)?.toIntOrNull() ?: 0, args.getOrNull(1) ?: System.getProperty("stubserver.catalog"))
    println("Stand-in API server at $url")
}
