package app.collection4

import app.collection3.CollectionQuery
import app.paging.PaginatedSource
import categoryusage.CategoryUsageSource
import game.category.GameCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ui.paging.ItemSortOrder

/**
 * Groups the product search and category usage sources for one consumer.
 */
public class SearchSources(
    public val searchProductsSource: CollectionQuery,
    public val gameCategorySource: CategoryUsageSource
) : StateSource {

    /**
     * The product search for [query] in the active game (SearchFlowCollector): a new paged search
     * each time the active game changes; no active game searches every game.
     */
    @Suppress("UNCHECKED_CAST")
    public operator fun invoke(query: String, sortOrder: ItemSortOrder): Flow<PaginatedSource> = flow<Any?> {
        gameCategorySource.activeCategoryFlow.collect { id ->
            val category = id?.let(GameCategory::fromId)
            SearchFlowCollector(this, this@SearchSources, query, category != null, sortOrder).emit(category ?: GameCategory.entries.first())
        }
    } as Flow<PaginatedSource>
}
