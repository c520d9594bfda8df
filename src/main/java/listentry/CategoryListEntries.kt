/*
 * Publishes list-entry options for the most recently used game category, with that category's
 * preferred variant moved to the front of the variant list. options follows
 * latestUsedCategoriesFlow through transformLatest: a new category cancels collection of the
 * previous category's flow, and a null category emits nothing. optionsFor joins the repository's
 * options with the stored preferred variant and emits again whenever either one changes.
 */
package listentry

import app.dispatch4.IoDispatcher
import app.settings.ScanPreferencesStore
import categoryusage.CategoryUsageRepository
import flow.shareInBackgroundDefault
import game.category.GameCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

class CategoryListEntries(
    listEntryOptionsSource: ListEntryOptionsSource,
    preferredVariantSource: ScanPreferencesStore,
    gameCategorySource: CategoryUsageRepository,
    ioDispatcher: IoDispatcher,
) : ListEntryOptionsProvider {

    private val repository = listEntryOptionsSource
    private val preferredVariantSource = preferredVariantSource

    override val options: StateFlow<ListEntryOptions> = gameCategorySource.latestUsedCategoriesFlow
        .transformLatest { category -> category?.let { emitAll(optionsFor(it)) } }
        .shareInBackgroundDefault(ioDispatcher)

    fun optionsFor(category: GameCategory): Flow<ListEntryOptions> {
        // The preferred variant counts only if it is in the options list. Otherwise the first
        // variant is taken, and with no variants the selection is null.
        return combine(
            repository.observeCategory(category),
            preferredVariantSource.preferredVariant(category)
        ) { options, preferredVariant ->
            val selectedVariant = preferredVariant
                ?.let { variant -> options.variantOptions.find { it == variant } }
                ?: options.variantOptions.firstOrNull()

            // The sort is stable and only lifts the selected variant: with variants [A, B, C] and
            // preference C the result is [C, A, B]. Without a usable preference the first variant
            // is selected, so the order stays unchanged.
            options.copy(
                variantOptions = options.variantOptions
                    .sortedWith { a, b ->
                        when {
                            a == selectedVariant -> -1
                            b == selectedVariant -> 1
                            else -> 0
                        }
                    }
            )
        }
    }
}
