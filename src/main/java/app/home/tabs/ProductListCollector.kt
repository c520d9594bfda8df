/*
 * Runs a ProductSyncCoroutine for each received product list on the owner's dispatcher, suspending
 * until it finishes.
 */
package app.home.tabs

import kotlinx.coroutines.withContext

internal class ProductListCollector(val owner: MainTabsComponent) : suspend (List<Any?>) -> Unit {
	override suspend fun invoke(products: List<Any?>) {
		withContext(owner.dispatcher, ProductSyncCoroutine(owner, products))
	}
}
