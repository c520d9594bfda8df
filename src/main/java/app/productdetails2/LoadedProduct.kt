/*
 * Wraps ProductPricingData as a ProductDetailsListener whose equality and hash depend only on that
 * wrapped value.
 */
package app.productdetails2

import app.collection3.ProductPricingData

public class LoadedProduct(
    public val value: ProductPricingData,
) : ProductDetailsListener {
    override fun toString(): String {
        return "Loaded(value=$value)"
    }
    
    override fun hashCode(): Int {
        return value.hashCode()
    }
    
    override fun equals(other: Any?): Boolean {
        return other is LoadedProduct && value == other.value
    }
}
