/*
 * Builds a category's entry options from the scan service's filter response and serves them
 * through a per-category cache. observeCategory only exposes the cache's flow, and the cache loads
 * a category by running loadOptions inside sourceFetcher. Entries with an unusable name are logged
 * and dropped, so they do not fail the whole load.
 */
package listentry

import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.dispatch4.IoDispatcher
import app.fetch.SourceFetcher
import app.paging.CacheFlowFactory
import collection.service.ScanRepository
import game.category.GameCategory
import kotlinx.coroutines.flow.Flow
import logging.Logger

class ListEntryOptionsRepository(
    sourceFetcher: SourceFetcher,
    ioDispatcher: IoDispatcher,
    private val service: ScanRepository,
) : ListEntryOptionsSource {

    // Per-category cache whose values are loaded through the source fetcher.
    private val store = CacheFlowFactory(ioDispatcher) { category: GameCategory ->
        sourceFetcher.fetch { loadOptions(category) }
    }

    override fun observeCategory(category: GameCategory): Flow<ListEntryOptions> {
        return store.observeCategory(category)
    }

    /**
     * Only variants are reordered, by ascending displayOrder; conditions and languages keep the
     * order the service returned. Any of the three lists may come back empty.
     */
    internal suspend fun loadOptions(category: GameCategory): ListEntryOptions {
        // A failure here is not caught, so it leaves loadOptions and the whole load fails.
        val filters = service.fetchFilters(category.id)

        // Variants
        val variants = filters.variants
            .sortedBy { it.displayOrder }
            .mapNotNull { variantResponse ->
                try {
                    // requireNotNull throws on a null name. The catch logs the response and
                    // mapNotNull skips it, so one bad variant does not drop the others.
                    EntryVariant(requireNotNull(variantResponse.name))
                } catch (e: Exception) {
                    Logger.warning("Failed to parse VariantResponse: $variantResponse", throwable = e)
                    null
                }
            }

        // Conditions
        val conditions = filters.conditions.mapNotNull { conditionResponse ->
            try {
                EntryCondition(requireNotNull(conditionResponse.name))
            } catch (e: Exception) {
                Logger.warning("Failed to parse ConditionResponse: $conditionResponse", throwable = e)
                null
            }
        }

        // Languages
        val languages = filters.languages.mapNotNull { languageResponse ->
            try {
                EntryLanguage(requireNotNull(languageResponse.name))
            } catch (e: Exception) {
                Logger.warning("Failed to parse LanguageResponse: $languageResponse", throwable = e)
                null
            }
        }

        return ListEntryOptions(
            variantOptions = variants,
            conditionOptions = conditions,
            languageOptions = languages
        )
    }
}
