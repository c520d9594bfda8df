/*
 * Stores the scan list through ScannedProductDao and offers it as flows of ScannedProduct, mapped
 * on the IO dispatcher. Every edit except clearing runs through change: under the writes mutex it
 * reads the current list once, lets a caller-given rule turn the keyed map into the next one, and
 * writes every row back. The private mappers at the end convert rows to products and back.
 */
package app.scan3

import app.collection.sku.ProductSku
import app.collection3.ProductKey
import app.dispatch4.IoDispatcher
import app.util.toLatLng
import collection.service.LongIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant

/**
 * The scan list kept in the ScannedListDatabase's scanned_products table, one row a sku. Each change reads the rows,
 * applies the list's rule and writes the result back, one change at a time.
 */
class ScannedListStorage(
    private val dao: ScannedProductDao,
    private val ioDispatcher: IoDispatcher,
) : ScannedProductRepository {
    /**
     * Shared by change and clearScanList, so no two edits read the same old list and overwrite
     * each other.
     */
    private val writes = Mutex()

    override fun observeProducts(): Flow<List<ScannedProduct>> =
        dao.observeProducts().map { rows -> rows.map { it.toScannedProduct() } }.flowOn(ioDispatcher)

    /**
     * Matches on each product's toLatLng(), the same key change uses, and gives null while none
     * matches.
     */
    override fun observeProduct(productKey: ProductKey): Flow<ScannedProduct?> =
        observeProducts().map { products -> products.firstOrNull { it.toLatLng() == productKey } }

    override suspend fun addProduct(product: ScannedProduct) = change { it.withProduct(product) }

    override suspend fun addProducts(products: List<ScannedProduct>) {
        // An empty batch returns before the lock, which spares a read and a rewrite of every row.
        if (products.isEmpty()) return
        change { it.withProducts(products) }
    }

    override suspend fun increaseQuantity(productKey: ProductKey) = change { it.increased(productKey) }

    override suspend fun decreaseQuantity(productKey: ProductKey) = change { it.decreased(productKey) }

    override suspend fun setQuantity(productKey: ProductKey, quantity: Int) = change { it.withQuantity(productKey, quantity) }

    override suspend fun replaceProduct(productKey: ProductKey, product: ScannedProduct) =
        change { it.replaced(productKey, product) }

    override suspend fun removeProduct(productKey: ProductKey) = change { it - productKey }

    override suspend fun removeProducts(productKeys: Set<ProductKey>) = change { it - productKeys }

    override suspend fun clearScanList() = writes.withLock { dao.deleteAllProducts() }

    /**
     * Rows are replaced by sku; when a product left the list, the table is emptied first so its row goes too.
     */
    private suspend fun change(rule: (Map<ProductKey, ScannedProduct>) -> Map<ProductKey, ScannedProduct>) =
        writes.withLock {
            // associateBy keeps the last product when two share a key.
            val before = observeProducts().first().associateBy { it.toLatLng() }
            val after = rule(before)
            // Example: before has keys A and B and the rule drops B, so the table is emptied. When
            // only quantities change, every key remains, no delete runs and insertProducts
            // rewrites the rows.
            if (!after.keys.containsAll(before.keys)) dao.deleteAllProducts()
            // Every product is written, not only the changed ones; toEntity throws for a product
            // without a sku.
            dao.insertProducts(after.values.map { it.toEntity() })
        }
}

/**
 * The Int sku column widens to a Long, and dateAdded turns from epoch milliseconds into an
 * Instant.
 */
private fun ScannedProductEntity.toScannedProduct() = ScannedProduct(
    id = LongIds(productId),
    sku = ProductSku(sku.toLong()),
    condition = condition,
    variant = variant,
    language = language,
    name = name,
    quantity = quantity,
    dateAdded = Instant.fromEpochMilliseconds(dateAdded),
    setName = setName,
    marketPrice = marketPrice,
    lowestPrice = lowestPrice,
    medianPrice = medianPrice,
    rarityName = rarityName,
    collectorNumber = collectorNumber,
    setCode = setCode,
    productLineName = productLineName,
    categoryId = categoryId,
)

// The table's key is the sku, so a product without one cannot be stored.
private fun ScannedProduct.toEntity() = ScannedProductEntity(
    sku = checkNotNull(sku) { "A scanned product needs a sku to be stored: $id" }.id.toInt(),
    productId = id.id,
    condition = condition,
    variant = variant,
    language = language,
    name = name,
    quantity = quantity,
    dateAdded = dateAdded.toEpochMilliseconds(),
    setName = setName,
    marketPrice = marketPrice,
    medianPrice = medianPrice,
    lowestPrice = lowestPrice,
    rarityName = rarityName,
    collectorNumber = collectorNumber,
    setCode = setCode,
    productLineName = productLineName,
    categoryId = categoryId,
)
