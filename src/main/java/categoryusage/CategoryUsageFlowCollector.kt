package categoryusage

import app.flow2.collectWithTimeout

/**
 * Reads the latest value of the active category flow.
 */
class CategoryUsageFlowCollector(
    private val categoryUsageRepository: CategoryUsageRepository
) {
    /**
     * Yields the active category id read from activeCategoryFlow. The id is null until one has
     * been saved.
     */
    suspend fun collect() = collectWithTimeout(categoryUsageRepository.activeCategoryFlow)
}
