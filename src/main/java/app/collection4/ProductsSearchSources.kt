/*
 * Bundles the product-set source with the catalog query that FuzzyProductFilter searches through.
 */
package app.collection4

import app.collection3.CollectionQuery
import app.collection3.ProductsSetSourceContract

public class ProductsSearchSources(
    public val productsSetSource: ProductsSetSourceContract,
    public val searchProductsSource: CollectionQuery
) : StateSink
