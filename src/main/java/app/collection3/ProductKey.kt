/*
 * Identifies a serializable product key by id and optional SKU, with equality and hashing over
 * both, so two keys match only when both fields match.
 */
package app.collection3

import app.collection.sku.ProductSku
import collection.service.LongIds
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
class ProductKey (val productId: LongIds, val sku: ProductSku?) {
    override fun toString(): String {
        return "ProductKey(productId=$productId, sku=$sku)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductKey) return false

        if (productId != other.productId) return false
        if (sku != other.sku) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        // A null sku adds 0 to the hash.
        result = 31 * result + (sku?.hashCode() ?: 0)
        return result
    }
}
