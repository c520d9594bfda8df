/*
 * Callable suspend object that marks the collection as migrated and then inserts the product
 * through the DAO.
 */
package app.scan3

internal class InsertProductContinuation(
    private val dao: ScannedProductDao,
    private val collectionId: Int,
    private val product: ScannedProductEntity
) : suspend () -> Unit {

    override suspend fun invoke() {
        dao.migrateAndInsert(collectionId, product)
    }

}
