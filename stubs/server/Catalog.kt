// A stand-in for the app's HTTP APIs (see ServerMain.kt): the catalog the stand-in server serves, read
// from catalog.json, with the product search, prices, listings, sales, price history and the scan
// hash matching worked out from it.
package server

import java.io.File
import java.text.Normalizer
import java.util.Base64
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** Any value (maps, lists, strings, numbers, booleans, JSON) as JSON; null map values are left out. */
fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.filter { it.value != null }.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map(::j))
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonElement = j(mapOf(*pairs))

// Lenient readers for request bodies: a missing key or a wrong type gives null.
operator fun JsonElement?.get(key: String): JsonElement? = (this as? JsonObject)?.get(key)?.takeIf { it !is JsonNull }
val JsonElement?.str: String? get() = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
val JsonElement?.long: Long? get() = (this as? JsonPrimitive)?.let { it.longOrNull ?: it.doubleOrNull?.toLong() }
val JsonElement?.int: Int? get() = (this as? JsonPrimitive)?.intOrNull
val JsonElement?.bool: Boolean? get() = (this as? JsonPrimitive)?.let { it.booleanOrNull ?: it.content.toBooleanStrictOrNull() }
val JsonElement?.list: List<JsonElement> get() = (this as? JsonArray) ?: emptyList()
fun JsonElement?.strings(vararg keys: String): List<String> =
    keys.firstNotNullOfOrNull { this[it] }?.let { e -> if (e is JsonArray) e.mapNotNull { it.str } else listOfNotNull(e.str) }.orEmpty()

/** Lowercase, accents and punctuation folded away, single spaces: "Pokémon  151!" -> "pokemon 151". */
fun norm(s: String): String = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")
    .lowercase().replace(Regex("[^a-z0-9/]+"), " ").trim()

fun slug(s: String): String = norm(s).replace('/', ' ').trim().replace(' ', '-')

private fun round2(d: Double) = (d * 100).roundToInt() / 100.0

private fun median(xs: List<Double>): Double? = xs.sorted().let { s ->
    if (s.isEmpty()) null else if (s.size % 2 == 1) s[s.size / 2] else round2((s[s.size / 2 - 1] + s[s.size / 2]) / 2)
}

class GameSet(val id: Int, val name: String, val code: String, val categoryId: Int) {
    val urlValue = slug(name)
}

class Sku(val id: Long, val condition: String, val printing: String, val language: String, val market: Double)
class Listing(val sku: Long, val seller: String, val quantity: Int, val price: Double, val direct: Boolean)
class Sale(val sku: Long, val date: String, val price: Double)
/** One month of sales of the product's first SKU: lowest and highest sale and the copies sold. */
class Bucket(val low: Double, val high: Double, val sold: Int)

class Category(val id: Int, val productLine: String, val urlName: String, val sets: List<GameSet>) {
    val products = mutableListOf<Product>()
}

class Product(
    val id: Long, val name: String, val category: Category, val set: GameSet, val number: String?,
    val rarity: String?, val type: String, val active: Boolean, val attrs: JsonObject,
    val magic: JsonObject?, val skus: List<Sku>, val listings: List<Listing>, val sales: List<Sale>,
    val history: List<Bucket>, val hashes: List<ByteArray>,
) {
    /** The SKU the product's own figures stand for: Near Mint, first printing, first language. */
    val refSku: Sku get() = skus.firstOrNull { it.condition == "Near Mint" } ?: skus.first()
    val inStock: Boolean get() = listings.any { it.quantity > 0 }
    fun listingsOf(sku: Long) = listings.filter { it.sku == sku }
}

class Catalog(text: String) {
    val categories: List<Category>
    val products = LinkedHashMap<Long, Product>()
    val skuOwner = HashMap<Long, Product>()
    val priceUpdated: String
    val root: JsonObject = Json.parseToJsonElement(text).jsonObject

    init {
        priceUpdated = root["priceUpdated"].str ?: "1970-01-01T00:00:00Z"
        categories = root["categories"].list.map { c ->
            val cat = Category(c["id"].int!!, c["productLine"].str!!, c["urlName"].str!!,
                c["sets"].list.map { GameSet(it["id"].int!!, it["name"].str!!, it["code"].str!!, c["id"].int!!) })
            for (p in c["products"].list) {
                val a = p.jsonObject
                val product = Product(
                    id = a["id"].long!!, name = a["name"].str!!, category = cat,
                    set = cat.sets.first { it.id == a["set"].int }, number = a["number"].str,
                    rarity = a["rarity"].str, type = a["type"].str ?: "Cards", active = a["active"].bool ?: true,
                    attrs = (a["attrs"] as? JsonObject) ?: JsonObject(emptyMap()), magic = a["magic"] as? JsonObject,
                    skus = a["skus"].list.map { s -> s.jsonArray.let { Sku(it[0].long!!, it[1].str!!, it[2].str!!, it[3].str!!, it[4].jsonPrimitive.doubleOrNull!!) } },
                    listings = a["listings"].list.map { l -> l.jsonArray.let { Listing(it[0].long!!, it[1].str!!, it[2].int!!, it[3].jsonPrimitive.doubleOrNull!!, it[4].int == 1) } },
                    sales = a["sales"].list.map { s -> s.jsonArray.let { Sale(it[0].long!!, it[1].str!!, it[2].jsonPrimitive.doubleOrNull!!) } },
                    history = a["history"].list.map { b -> b.jsonArray.let { Bucket(it[0].jsonPrimitive.doubleOrNull!!, it[1].jsonPrimitive.doubleOrNull!!, it[2].int!!) } },
                    hashes = a["hashes"].list.map { Base64.getDecoder().decode(it.str) },
                )
                cat.products += product
                products[product.id] = product
                product.skus.forEach { skuOwner[it.id] = product }
            }
            cat
        }
    }

    fun category(id: Int?) = categories.firstOrNull { it.id == id }
    fun sku(id: Long): Sku? = skuOwner[id]?.skus?.firstOrNull { it.id == id }

    /** Whether a product line filter value names this game: its product line, url name or id, loosely. */
    private fun Category.named(v: String) = norm(v).replace(" ", "").let { n ->
        n == norm(productLine).replace(" ", "") || n == urlName.replace("-", "") || n == id.toString()
    }

    // ---- prices ----

    /** E16: one SKU's market price and the lowest, lowest direct and median listed prices. */
    fun skuDetails(id: Long): JsonElement? {
        val p = skuOwner[id] ?: return null
        val ls = p.listingsOf(id)
        return obj("marketPrice" to sku(id)!!.market, "lowestPrice" to ls.minOfOrNull { it.price },
            "lowestDirectPrice" to ls.filter { it.direct }.minOfOrNull { it.price }, "medianPrice" to median(ls.map { it.price }))
    }

    /** E18: market price with the spread and count of the SKU's listed prices. */
    fun skuPricePoint(id: Long): JsonElement? {
        val p = skuOwner[id] ?: return null
        val ls = p.listingsOf(id)
        return obj("skuId" to id, "marketPrice" to sku(id)!!.market, "lowestPrice" to ls.minOfOrNull { it.price },
            "highestPrice" to ls.maxOfOrNull { it.price }, "priceCount" to ls.size, "calculatedAt" to priceUpdated)
    }

    /** E15: the product with its SKUs; prices and counts come from the first SKU and all listings. */
    fun details(p: Product): JsonElement {
        val ref = p.refSku
        val prices = p.listings.map { it.price }
        return obj(
            "productId" to p.id, "productName" to p.name, "productLineId" to p.category.id, "setName" to p.set.name,
            "marketPrice" to ref.market, "lowestPrice" to prices.minOrNull(), "medianPrice" to median(prices),
            "rarityName" to p.rarity, "productTypeName" to p.type, "productLineName" to p.category.productLine,
            "condition" to ref.condition, "printing" to ref.printing, "language" to ref.language, "setCode" to p.set.code,
            "formattedAttributes" to mapOf("Rarity" to p.rarity, "P / T" to p.attrs["pt"].str, "Artist" to p.attrs["artist"].str)
                .takeIf { m -> m.values.any { it != null } },
            "customAttributes" to customAttributes(p),
            "sellers" to p.listings.map { it.seller }.distinct().size, "listings" to p.listings.size,
            "skus" to p.skus.map { mapOf("sku" to it.id, "condition" to it.condition, "variant" to it.printing, "language" to it.language) },
        )
    }

    fun customAttributes(p: Product): JsonElement = JsonObject(p.attrs.filterKeys { it != "pt" && it != "artist" })

    /**
     * E17: listings of the product that pass the filters. Term filters keep listings whose SKU has one
     * of the given printings/conditions/languages; the app's exclude* lists drop them instead; the
     * quantity range keeps listings with at least gte (or min) copies. Aggregations count copies by
     * seller (or by the first requested field of condition/printing/language), one item per group.
     */
    fun listings(p: Product, body: JsonElement?): JsonElement {
        val term = body["filters"]["term"]
        val range = body["filters"]["range"]["quantity"]
        val minQty = (range["gte"] ?: range["min"]).int ?: 0
        fun keep(values: List<String>, v: String) = values.isEmpty() || v in values
        fun drop(values: List<String>, v: String) = v in values
        val hits = p.listings.filter { l ->
            val s = sku(l.sku)!!
            keep(term.strings("printing"), s.printing) && keep(term.strings("condition"), s.condition) &&
                keep(term.strings("language"), s.language) && !drop(term.strings("excludeVariants"), s.printing) &&
                !drop(term.strings("excludeConditions"), s.condition) && !drop(term.strings("excludeLanguages"), s.language) &&
                l.quantity >= minQty
        }
        val by = body.strings("aggregations").firstOrNull { it in setOf("condition", "printing", "language") }
        val groups = hits.groupBy { l -> sku(l.sku)!!.let { s -> when (by) { "condition" -> s.condition; "printing" -> s.printing; "language" -> s.language; else -> l.seller } } }
        return obj("results" to listOf(mapOf(
            "totalResults" to hits.size,
            "aggregations" to mapOf("items" to groups.values.map { v -> mapOf("count" to v.sumOf { it.quantity }.toDouble()) }),
        )))
    }

    /** E20: the newest sales first, at most [limit]. */
    fun latestSales(p: Product, limit: Int): JsonElement = obj("data" to p.sales.sortedByDescending { it.date }.take(limit).map {
        val s = sku(it.sku)!!
        mapOf("orderDate" to it.date, "purchasePrice" to it.price, "skuId" to it.sku, "condition" to s.condition, "variant" to s.printing, "language" to s.language)
    })

    /** The SKU's monthly buckets, oldest first: the product's history scaled to the SKU's market price. */
    private fun skuHistory(p: Product, s: Sku): List<Bucket> {
        val factor = s.market / p.refSku.market
        val share = p.skus.indexOf(s) + 1
        return p.history.map { Bucket(round2(it.low * factor), round2(it.high * factor), (it.sold / share.toDouble()).roundToInt()) }
    }

    /** E21: per SKU, the last 1/3/6/12 months; quantities and prices are written as strings. */
    fun priceHistory(p: Product, range: String): JsonElement? {
        val (months, days) = when (range) { "month" -> 1 to 30; "quarter" -> 3 to 91; "semi-annual" -> 6 to 182; "annual" -> 12 to 365; else -> return null }
        val result = p.skus.map { s ->
            val buckets = skuHistory(p, s).takeLast(months)
            val total = buckets.sumOf { it.sold }
            mapOf("skuId" to s.id.toString(), "variant" to s.printing, "language" to s.language, "condition" to s.condition,
                "averageDailyQuantitySold" to (total.toDouble() / days).roundToInt().toString(), "totalQuantitySold" to total.toString(),
                "buckets" to buckets.map { mapOf("lowSalePrice" to "%.2f".format(java.util.Locale.US, it.low), "highSalePrice" to "%.2f".format(java.util.Locale.US, it.high)) })
        }
        return obj("count" to result.size, "result" to result)
    }

    /** E19: how much the SKU's mid price moved over the last quarter (coefficient of variation). */
    fun volatility(skuId: Long): String? {
        val p = skuOwner[skuId] ?: return null
        val mids = skuHistory(p, sku(skuId)!!).takeLast(3).map { (it.low + it.high) / 2 }
        val mean = mids.average()
        val cv = sqrt(mids.sumOf { (it - mean) * (it - mean) } / mids.size) / mean
        return when { cv < 0.015 -> "low"; cv < 0.035 -> "medium"; else -> "high" }
    }

    /** E22: the Magic card's legalities, rulings (as {ruling, date}, what the app's mapper reads) and mana cost. */
    fun magicCard(p: Product): JsonElement? {
        val m = p.magic ?: return null
        return obj("result" to mapOf("card" to mapOf("legalities" to m["legalities"], "manaCost" to m["manaCost"],
            "rulings" to m["rulings"].list.map { r -> mapOf("date" to r.list[0].str, "ruling" to r.list[1].str) })))
    }

    // ---- search ----

    private fun words(s: String) = norm(s).split(' ').filter { it.isNotEmpty() }

    private fun editDistanceAtMostOne(a: String, b: String): Boolean {
        if (abs(a.length - b.length) > 1) return false
        var i = 0; var k = 0; var edits = 0
        while (i < a.length && k < b.length) {
            if (a[i] == b[k]) { i++; k++; continue }
            if (++edits > 1) return false
            when { a.length > b.length -> i++; a.length < b.length -> k++; else -> { i++; k++ } }
        }
        return edits + (a.length - i) + (b.length - k) <= 1
    }

    /** Every query word is a prefix of a word of the name (with fuzzy on, a word one edit away also counts). */
    private fun matches(p: Product, query: List<String>, fuzzy: Boolean): Boolean {
        val name = words(p.name) + words(p.set.name) + listOfNotNull(p.number?.let(::norm), norm(p.set.code))
        return query.all { q -> name.any { it.startsWith(q) || (fuzzy && q.length > 3 && editDistanceAtMostOne(q, it)) } }
    }

    /**
     * E14: the products matching q and the term filters, sorted and cut to the page [from, from+size).
     * The set aggregation lists the sets of all products matching q and the other filters (not the set
     * filter itself), so a user can widen the set choice. The reply has one result group holding both
     * the app callers' fields (resultsCount, items) and the response class's (totalResults, results).
     */
    fun search(q: String, body: JsonElement?): JsonElement {
        val term = body["filters"]["term"] ?: body["filters"]["terms"]
        val lines = term.strings("productLineName", "games")
        val sets = term.strings("setName", "sets").map(::norm)
        val types = term.strings("productTypeName", "productTypes").map(::norm)
        val rarities = term.strings("rarityName", "rarities").map(::norm)
        val settings = body["settings"] ?: body["search"]
        val fuzzy = (settings["useFuzzySearch"] ?: settings["isFuzzySearch"]).bool ?: false
        val inStock = settings["inStock"].bool ?: false
        val query = words(q)
        val base = products.values.filter { p ->
            p.active && (lines.isEmpty() || lines.any { p.category.named(it) }) && (types.isEmpty() || norm(p.type) in types) &&
                (rarities.isEmpty() || norm(p.rarity ?: "") in rarities) && (!inStock || p.inStock) && matches(p, query, fuzzy)
        }
        val hits = base.filter { p -> sets.isEmpty() || p.set.urlValue.replace('-', ' ') in sets || norm(p.set.name) in sets || norm(p.set.code) in sets }
        val sorted = sort(hits, body["sort"], query)
        val from = (body["from"] ?: body["startIndex"]).int ?: 0
        val size = body["size"].int ?: 24
        val page = sorted.drop(from).take(size).map { p ->
            mapOf("productId" to p.id, "productName" to p.name, "setName" to p.set.name, "rarityName" to p.rarity,
                "marketPrice" to p.refSku.market, "customAttributes" to customAttributes(p))
        }
        // The app's SearchProductsAggregationsResponse reads the set names as plain strings.
        val aggregation = base.map { it.set.name }.distinct().sorted()
        return obj("results" to listOf(mapOf("resultsCount" to hits.size, "totalResults" to hits.size, "items" to page,
            "results" to page, "aggregations" to mapOf("setName" to aggregation))))
    }

    /**
     * Sort by {"field": f, "order": "asc"|"desc"} or {f: "asc"|"desc"} (or a list of them, the first
     * used); f is one of productName/name, marketPrice/price, setName/set, listings/sellers,
     * releaseDate/date (the set id stands for the release order). Without a sort: exact name first,
     * then by name.
     */
    private fun sort(ps: List<Product>, sortSpec: JsonElement?, query: List<String>): List<Product> {
        val s = (sortSpec as? JsonArray)?.firstOrNull() ?: sortSpec
        val (field, order) = when {
            s["field"] != null || s["sortBy"] != null -> (s["field"] ?: s["sortBy"]).str to (s["order"] ?: s["direction"]).str
            s is JsonObject && s.isNotEmpty() -> s.keys.first() to s.values.first().let { it.str ?: it["order"].str }
            else -> null to null
        }
        val cmp: Comparator<Product> = when (norm(field ?: "").replace(" ", "")) {
            "productname", "name" -> compareBy { it.name }
            "marketprice", "price", "value" -> compareBy { it.refSku.market }
            "setname", "set" -> compareBy<Product> { it.set.name }.thenBy { it.number }
            "listings", "sellers", "listingcount" -> compareBy { it.listings.size }
            "releasedate", "date" -> compareBy { it.set.id }
            else -> return ps.sortedWith(compareBy<Product> { words(it.name) != query }.thenBy { it.name })
        }
        return ps.sortedWith(if (order?.lowercase()?.startsWith("desc") == true) cmp.reversed() else cmp)
    }

    // ---- scan detection ----

    /**
     * E23: each hash is 160 bytes (the block mean luminance 0..255 of a card image, 10 columns by 16
     * rows, row by row). Every catalog hash of the category is compared with [hashDistance]; the
     * confidence is 100 * (1 - distance / FULL_SCALE), floored at 0, and a match needs confidence >=
     * threshold. The best match per product side is kept and the [size] best are returned, highest
     * confidence first.
     */
    fun detect(categoryId: Int, hashes: List<ByteArray>, size: Int, threshold: Int): JsonElement {
        val candidates = category(categoryId)?.products.orEmpty().flatMap { p -> p.hashes.mapIndexed { side, h -> Triple(p, side, h) } }
        val best = HashMap<Pair<Long, Int>, Double>()
        for (query in hashes) for ((p, side, h) in candidates) {
            val confidence = round2(100 * (1 - minOf(hashDistance(query, h), FULL_SCALE) / FULL_SCALE))
            if (confidence >= threshold) best.merge(p.id to side, confidence, ::maxOf)
        }
        return j(best.entries.sortedByDescending { it.value }.take(size).map { (k, c) ->
            mapOf("productId" to k.first, "confidence" to c, "productName" to products[k.first]!!.name, "side" to k.second)
        })
    }

    companion object {
        const val HASH_BYTES = 160
        /** The distance at which the confidence reaches 0 (a quarter of the luminance range). */
        const val FULL_SCALE = 64.0

        /**
         * The distance of two card hashes: the mean absolute difference of their bytes after each
         * hash's own mean is taken off (so an evenly brighter or darker photo keeps its distance);
         * 0 = same picture. A hash of another length never matches.
         */
        fun hashDistance(a: ByteArray, b: ByteArray): Double {
            if (a.size != HASH_BYTES || b.size != HASH_BYTES) return Double.MAX_VALUE
            val ua = a.map { it.toInt() and 0xFF }
            val ub = b.map { it.toInt() and 0xFF }
            val shift = ua.average() - ub.average()
            return ua.indices.sumOf { abs(ua[it] - ub[it] - shift) } / HASH_BYTES
        }

        /** The catalog text: the class path's server/catalog.json, the file named by the system property stubserver.catalog, or stubs/server/catalog.json found from the working directory up. */
        fun loadText(path: String? = System.getProperty("stubserver.catalog")): String {
            path?.let { return File(it).readText() }
            Catalog::class.java.getResource("/server/catalog.json")?.let { return it.readText() }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                File(dir, "stubs/server/catalog.json").takeIf { it.isFile }?.let { return it.readText() }
                dir = dir.parentFile
            }
            error("catalog.json not found: set -Dstubserver.catalog=FILE")
        }
    }
}
