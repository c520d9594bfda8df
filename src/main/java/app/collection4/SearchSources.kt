package app.collection4

import app.collection3.CollectionQuery
import categoryusage.CategoryUsageSource

/**
 * Groups the product search and category usage sources for one consumer.
 */
public class SearchSources(
    public val searchProductsSource: CollectionQuery,
    public val gameCategorySource: CategoryUsageSource
) : StateSource
