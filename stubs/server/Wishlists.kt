// A stand-in for the app's HTTP APIs (see ServerMain.kt): the signed-in users and their collections
// and decks (wishlists), kept in memory, with the list text and CSV import matched against the catalog.
package server

import java.time.Instant
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.JsonElement

class User(val ticket: String, val externalUserId: String, val userName: String, val sellerKeys: List<String>,
           val productLineAffinity: String?, val createdAt: String?)

class Entry(val id: Long, val productId: Long, val sku: Long, var quantity: Int, val created: Instant, var updated: Instant)

class Wishlist(val key: String, val owner: User, var title: String, var description: String?, var listType: String,
               var category: String, val createdAt: Instant, var isDefault: Boolean = false) {
    val entries = mutableListOf<Entry>()
}

/** An HTTP error reply with an ApiErrorResponse-shaped (or import error) body. */
class HttpError(val status: Int, val body: JsonElement) : Exception("HTTP $status") {
    constructor(status: Int, type: String, title: String, detail: String? = null) :
        this(status, obj("type" to type, "title" to title, "status" to status, "detail" to detail))
}

class Wishlists(private val catalog: Catalog) {
    val users: List<User> = catalog.root["users"].list.map {
        User(it["ticket"].str!!, it["externalUserId"].str!!, it["userName"].str!!, it.strings("sellerKeys"),
            it["productLineAffinity"].str, it["createdAt"].str)
    }
    val lists = LinkedHashMap<String, Wishlist>()
    /** Copies exported to each seller's inventory, by SKU. */
    val sellerInventory = HashMap<String, MutableMap<Long, Int>>()
    private val nextEntryId = AtomicLong(100001)
    /** List keys are UUIDs made from a counter, so a fresh server hands out the same keys in the same order. */
    private val nextListNo = AtomicLong(1)

    init {
        for (l in catalog.root["lists"].list) {
            val w = create(users.first { it.userName == l["user"].str }, l["title"].str!!, l["description"].str, "UserProducts", l["category"].str ?: "LIST")
            l["items"].list.forEach { add(w, it.list[0].long!!, it.list[1].long, it.list[2].int!!) }
        }
    }

    fun user(ticket: String?): User? = users.firstOrNull { it.ticket == ticket }

    fun create(owner: User, title: String, description: String?, listType: String, category: String) =
        Wishlist(UUID.nameUUIDFromBytes("wishlist-${nextListNo.getAndIncrement()}".toByteArray()).toString(), owner, title, description, listType, category, Instant.now()).also { lists[it.key] = it }

    fun list(user: User, key: String?): Wishlist =
        lists[key]?.takeIf { it.owner === user } ?: throw HttpError(404, "WISH-4", "List not found", "No list $key for this user")

    /** Adds copies of a product's SKU (its first Near Mint SKU when none is given), merging with an entry of the same SKU. */
    fun add(w: Wishlist, productId: Long, sku: Long?, quantity: Int): Entry {
        val product = catalog.products[productId] ?: throw HttpError(400, "WISH-10", "Unknown product", "No product $productId")
        val skuId = sku ?: product.refSku.id
        if (product.skus.none { it.id == skuId }) throw HttpError(400, "WISH-11", "Unknown SKU", "SKU $skuId is not of product $productId")
        if (quantity <= 0) throw HttpError(400, "WISH-12", "Invalid quantity", "Quantity must be positive")
        val now = Instant.now()
        w.entries.firstOrNull { it.sku == skuId }?.let { it.quantity += quantity; it.updated = now; return it }
        return Entry(nextEntryId.getAndIncrement(), productId, skuId, quantity, now, now).also { w.entries += it }
    }

    // ---- replies ----

    /** E1 entry: the list's first product ids, total copies and total market value. */
    fun summary(w: Wishlist): JsonElement = obj(
        "wishlistKey" to w.key, "listType" to w.listType, "title" to w.title, "description" to w.description,
        "createdAt" to w.createdAt.toString(), "firstProductIds" to w.entries.map { it.productId }.distinct().take(4),
        "listQuantity" to w.entries.sumOf { it.quantity },
        "cachedMarketPrice" to Math.round(w.entries.sumOf { it.quantity * catalog.sku(it.sku)!!.market } * 100) / 100.0,
        "marketPriceOldestUpdate" to catalog.priceUpdated.takeIf { w.entries.isNotEmpty() }, "collectionCategory" to w.category,
    )

    /** E4: the entries with the unit market price of their SKU and the product's data. */
    fun items(w: Wishlist): JsonElement = obj("items" to w.entries.map { e ->
        val p = catalog.products[e.productId]!!
        val s = catalog.sku(e.sku)!!
        mapOf("productId" to p.id, "sku" to s.id, "listItemId" to e.id, "quantity" to e.quantity, "created" to e.created.toString(),
            "updated" to e.updated.toString(), "cachedMarketPrice" to s.market,
            "productData" to listOf(mapOf("productName" to p.name, "setName" to p.set.name, "setNameId" to p.set.id,
                "rarity" to p.rarity, "condition" to s.condition, "printing" to s.printing, "language" to s.language,
                "collectorNumber" to p.number, "categoryId" to p.category.id, "productLineName" to p.category.productLine,
                "setCode" to p.set.code)))
    })

    // ---- changes ----

    /** E5: all or nothing; an item whose SKU is already in the list is refused with 409 WISH-17. */
    fun bulkAdd(w: Wishlist, body: JsonElement?) {
        val items = body["items"].list.map { Triple(it["productId"].long ?: throw HttpError(400, "WISH-10", "Missing productId"), it["sku"].long, it["quantity"].int ?: 1) }
        for ((productId, sku, _) in items) {
            val skuId = sku ?: catalog.products[productId]?.refSku?.id
            if (w.entries.any { it.sku == skuId }) throw HttpError(409, "WISH-17", "Product already exists in list", "Product $productId (SKU $skuId) is already in ${w.title}")
        }
        val copy = w.entries.map { Entry(it.id, it.productId, it.sku, it.quantity, it.created, it.updated) }
        try {
            items.forEach { (p, s, q) -> add(w, p, s, q) }
        } catch (e: HttpError) {
            w.entries.clear(); w.entries += copy
            throw e
        }
    }

    fun entry(w: Wishlist, id: Long?) = w.entries.firstOrNull { it.id == id } ?: throw HttpError(404, "WISH-5", "Item not found", "No item $id in ${w.title}")

    /** The entry ids of a body: a bare array, or an object holding them under items, ids or collectionEntryIds. */
    fun ids(body: JsonElement?): List<Long> = (body.takeIf { it.list.isNotEmpty() } ?: body["items"] ?: body["ids"] ?: body["collectionEntryIds"]).list.mapNotNull { it.long ?: it["value"].long }

    /** E10: copies (or moves) the given entries of the source into the target, merging by SKU; an empty body moves nothing. */
    fun transfer(user: User, sourceKey: String?, targetKey: String?, body: JsonElement?, move: Boolean) {
        val source = list(user, sourceKey)
        val target = list(user, targetKey)
        if (source === target) throw HttpError(400, "WISH-13", "Source and target are the same list")
        val moving = ids(body).map { entry(source, it) }
        moving.forEach { add(target, it.productId, it.sku, it.quantity) }
        if (move) source.entries.removeAll(moving.toSet())
    }

    /** E11 duplicate: a new list of the same kind with copies of every entry. */
    fun duplicate(w: Wishlist, title: String?): Wishlist =
        create(w.owner, title ?: "${w.title} (copy)", w.description, w.listType, w.category).also { c -> w.entries.forEach { add(c, it.productId, it.sku, it.quantity) } }

    /** E11 export to seller: the list's copies go into the seller's inventory; only sellers may. */
    fun exportToSeller(w: Wishlist): JsonElement {
        val seller = w.owner.sellerKeys.firstOrNull() ?: throw HttpError(403, "WISH-20", "Not a seller", "${w.owner.userName} has no seller account")
        val inventory = sellerInventory.getOrPut(seller) { HashMap() }
        w.entries.forEach { inventory.merge(it.sku, it.quantity, Int::plus) }
        return obj("wishlistKey" to w.key, "sellerKey" to seller, "exportedQuantity" to w.entries.sumOf { it.quantity }, "inventoryQuantity" to inventory.values.sum())
    }

    // ---- import (E12, E13) ----

    private class Row(val index: Int, val text: String, val cells: Map<String, String>)
    private class Match(val row: Row, val productId: Long, val sku: Long, val quantity: Int)

    private val headerNames = mapOf(
        "quantity" to "qty", "qty" to "qty", "count" to "qty", "amount" to "qty", "name" to "name", "product name" to "name",
        "card name" to "name", "card" to "name", "set" to "set", "set name" to "set", "edition" to "set", "set code" to "set",
        "number" to "number", "collector number" to "number", "card number" to "number", "condition" to "condition",
        "printing" to "printing", "variant" to "printing", "finish" to "printing", "language" to "language", "lang" to "language",
        "product id" to "productId", "productid" to "productId", "sku" to "sku", "sku id" to "sku", "skuid" to "sku",
    )

    private fun total(code: String, key: String?) = HttpError(400, obj("code" to code, "wishlistKey" to key))

    /** Splits a CSV line; null when a quote is left open. */
    private fun csvCells(line: String): List<String>? {
        val cells = mutableListOf<String>(); val cur = StringBuilder(); var quoted = false; var i = 0
        while (i < line.length) {
            val ch = line[i]
            when {
                quoted && ch == '"' && line.getOrNull(i + 1) == '"' -> { cur.append('"'); i++ }
                ch == '"' -> quoted = !quoted
                ch == ',' && !quoted -> { cells += cur.toString().trim(); cur.clear() }
                else -> cur.append(ch)
            }
            i++
        }
        return if (quoted) null else cells + cur.toString().trim()
    }

    private val skipLine = Regex("^(//|#).*|^(deck|sideboard|commander|companion|maybeboard|main ?deck)\\s*:?\\s*$", RegexOption.IGNORE_CASE)
    private val listLine = Regex("^(?:(-?\\d+)\\s*[xX]?\\s+)?(.+?)(?:\\s+[(\\[]([^)\\]]+)[)\\]](?:\\s+(\\S+))?)?$")

    /**
     * Reads the body as CSV when its first line is a header naming known columns (a name or product
     * id column is required), else as list text, one "[qty[x]] name [(set) [number]]" a line. Each
     * row is matched against the category's catalog. Whole-file errors: NO_RECOGNIZABLE_DATA,
     * INVALID_CSV (a quote left open), INVALID_CSV_HEADER, MISSING_CARD (no row names a card). Line
     * errors (errors[], lineIndex 0-based in the body): UNKNOWN_CARD, INVALID_FORMAT, INVALID_QUANTITY,
     * AMBIGUOUS_MATCH, ALREADY_REGISTERED (the SKU is already in the target list), INACTIVE_CARD. With
     * line errors and ignoreErrors false nothing is imported (400); with ignoreErrors the good rows
     * are imported. Returns the list the rows went into.
     */
    fun import(user: User, params: Map<String, String>, text: String): JsonElement {
        val target = params["wishlistKey"]?.let { list(user, it) }
        val category = params["categoryId"]?.toIntOrNull()?.let { catalog.category(it) ?: throw HttpError(400, "WISH-14", "Unknown category", "No category $it") }
        val ignoreErrors = params["ignoreErrors"].toBoolean()
        val lines = text.lines().withIndex().filter { it.value.isNotBlank() && !skipLine.matches(it.value.trim()) }
        if (lines.isEmpty()) throw total("NO_RECOGNIZABLE_DATA", target?.key)
        val head = csvCells(lines[0].value) ?: throw total("INVALID_CSV", target?.key)
        val columns = head.map { headerNames[norm(it)] }
        val rows = if (head.size > 1 && columns.any { it != null }) {
            if ("name" !in columns && "productId" !in columns) throw total("INVALID_CSV_HEADER", target?.key)
            lines.drop(1).map { (i, l) ->
                val cells = csvCells(l) ?: throw total("INVALID_CSV", target?.key)
                Row(i, l, if (cells.size != head.size) emptyMap() else columns.zip(cells).filter { it.first != null && it.second.isNotEmpty() }.associate { it.first!! to it.second })
            }.also { rs -> if (rs.none { it.cells["name"] != null || it.cells["productId"] != null }) throw total("MISSING_CARD", target?.key) }
        } else lines.map { (i, l) ->
            val m = listLine.matchEntire(l.trim())
            Row(i, l, if (m == null || m.groupValues[2].none(Char::isLetter)) emptyMap() else listOf("qty", "name", "set", "number")
                .zip(m.groupValues.drop(1)).filter { it.second.isNotEmpty() }.toMap())
        }
        val errors = mutableListOf<Pair<Row, String>>()
        val matches = mutableListOf<Match>()
        for (row in rows) {
            when (val r = match(row, category, target)) {
                is Match -> matches += r
                else -> errors += row to r as String
            }
        }
        if (matches.isEmpty() && errors.none { it.second != "INVALID_FORMAT" }) throw total("NO_RECOGNIZABLE_DATA", target?.key)
        if (errors.isNotEmpty() && (!ignoreErrors || matches.isEmpty())) throw HttpError(400, obj("wishlistKey" to target?.key,
            "errors" to errors.map { (row, code) -> mapOf("errorCode" to code, "line" to row.text, "lineIndex" to row.index) }))
        val w = target ?: create(user, params["title"]?.takeIf { it.isNotBlank() } ?: "Imported list", params["description"]?.takeIf { it.isNotBlank() },
            "UserProducts", params["collectionCategory"]?.uppercase()?.takeIf { it == "DECK" } ?: "LIST")
        matches.forEach { add(w, it.productId, it.sku, it.quantity) }
        return obj("wishlistKey" to w.key)
    }

    /** A Match, or the row's error code. */
    private fun match(row: Row, category: Category?, target: Wishlist?): Any {
        val c = row.cells
        if (c.isEmpty() || (c["name"] == null && c["productId"] == null)) return "INVALID_FORMAT"
        val qty = c["qty"]?.let { it.toIntOrNull() ?: return "INVALID_QUANTITY" } ?: 1
        if (qty !in 1..9999) return "INVALID_QUANTITY"
        val pool = category?.products ?: catalog.products.values.toList()
        var found = c["productId"]?.let { id -> pool.filter { it.id == id.toLongOrNull() } } ?: c["name"]!!.let { n ->
            pool.filter { norm(it.name) == norm(n) || norm(it.name.substringBefore(" // ")) == norm(n) }
        }
        c["set"]?.let { s -> found = found.filter { norm(it.set.code) == norm(s) || norm(it.set.name) == norm(s) } }
        c["number"]?.let { n -> found = found.filter { it.number?.let(::norm)?.trimStart('0') == norm(n).trimStart('0') } }
        val product = when (found.size) { 0 -> return "UNKNOWN_CARD"; 1 -> found[0]; else -> return "AMBIGUOUS_MATCH" }
        if (!product.active) return "INACTIVE_CARD"
        val sku = c["sku"]?.let { s -> product.skus.firstOrNull { it.id == s.toLongOrNull() } ?: return "INVALID_FORMAT" }
            ?: product.skus.firstOrNull { s ->
                (c["condition"]?.let { norm(it) == norm(s.condition) } ?: (s.condition == "Near Mint")) &&
                    (c["printing"]?.let { norm(it) == norm(s.printing) } ?: (s.printing == product.skus[0].printing)) &&
                    (c["language"]?.let { norm(it) == norm(s.language) } ?: (s.language == product.skus[0].language))
            } ?: return "INVALID_FORMAT"
        if (target != null && target.entries.any { it.sku == sku.id }) return "ALREADY_REGISTERED"
        return Match(row, product.id, sku.id, qty)
    }
}
