/*
 * Renders the pull-to-refresh body for one CollectionUiState, choosing a single content composable
 * from the state's type and wiring in the stored callbacks. Data-free states are matched by
 * equality, while ResultsState and ErrorDetailState are matched by type because their content
 * needs their fields. ResultsState splits further on whether its item list is empty. A state
 * outside the handled set throws.
 */
package app.collections2

import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.list.CollectionListComposables
import com.lannotec.lannotec.collection.list.CollectionListTestTag
import com.lannotec.lannotec.core.testTag

import components.LoadingIndicators
import app.util.StringResources

/* Pull-to-refresh content lambda taking (scope, composer, changed flags); renders the current UI state. */
class PullToRefreshContent(
    val state: CollectionUiState,
    val onFirstAction: () -> Unit,
    val onRetry: () -> Unit,
    val onErrorAction: () -> Unit,
    val onEmptyAction: () -> Unit,
    val query: String,
    val sortState: SortOption,
    val onSelect: (CollectionProduct) -> Unit,
    val onToggle: (CollectionProduct) -> Unit,
    val onDismiss: (CollectionProduct) -> Unit,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit
) : Sc.c_2 {
    override fun b(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as L0.u_2
        val changed = changedArg as Int
        // Worked values: changed 16 gives 16 and 0x11 = 16, so the test is false; changed 17 gives
        // 17, so it is true. When it is false, only composer.V() runs.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val fillModifier = androidx.compose.foundation.layout.x0_2.c
            // This modifier goes to every branch except loading, which uses a tagged Z0.q_2.a, and
            // the non-empty results list, which gets fillModifier alone.
            val modifier = androidx.compose.foundation.y_2.t(
                fillModifier,
                androidx.compose.foundation.y_2.s(composer),
                true,
                true
            )
            val current = state
            if (current == LoadingState) {
                // Loading indicator
                composer.b0(-1457112652)
                LoadingIndicators.loadingIndicator(
                    Z0.q_2.a.testTag(CollectionListTestTag.Loading),
                    null,
                    composer,
                    0,
                    2
                )
                composer.r(false)
            } else if (current == ErrorState) {
                composer.b0(-1457109639)
                // The error branches share onRetry; the generic error adds onFirstAction and the
                // SSL error adds onErrorAction.
                CollectionListComposables.errorContent(onFirstAction, onRetry, modifier, composer, 0)
                composer.r(false)
            } else if (current == NetworkErrorState) {
                composer.b0(-1457101316)
                CollectionListComposables.sslErrorContent(onErrorAction, onRetry, modifier, composer, 0)
                composer.r(false)
            } else if (current == EmptyState) {
                composer.b0(-1457093365)
                // emptyContent takes its arguments in a different order from its neighbours: 0,
                // composer, modifier, then the callback.
                CollectionListComposables.emptyContent(0, composer, modifier, onEmptyAction)
                composer.r(false)
            } else if (current is ResultsState) {
                composer.b0(-1457086720)
                // An empty ResultsState shows the error_no_results string, formatted with query as
                // its single argument, instead of the list.
                if (current.items.isEmpty()) {
                    composer.b0(2074967066)
                    val emptyMessage = StringResources.formattedString(R.string.error_no_results, arrayOf<Any?>(query), composer)
                    CollectionListComposables.noResultsContent(emptyMessage, modifier, composer, 0)
                    composer.r(false)
                } else {
                    composer.b0(2075270029)
                    // The list receives the sort option and the select, toggle and dismiss
                    // callbacks, each taking a CollectionProduct.
                    CollectionListComposables.resultsContent(
                        current,
                        sortState,
                        onSelect,
                        onToggle,
                        onDismiss,
                        fillModifier,
                        composer,
                        196608
                    )
                    composer.r(false)
                }
                // Closes the outer b0(-1457086720) after the inner pair has closed.
                composer.r(false)
            } else if (current is ErrorDetailState) {
                composer.b0(-1457062255)
                CollectionListComposables.progressContent(current, modifier, composer, 0)
                composer.r(false)
            } else {
                // Only LoadedState is left; any other state throws the value built by A0.a_2.g, so
                // a new state needs its own branch above.
                if (current != LoadedState) {
                    throw A0.a_2.g(composer, -1457112291, false)
                }
                composer.b0(-1457057462)
                CollectionListComposables.inactiveContent(onPrimary, onSecondary, modifier, composer, 0)
                composer.r(false)
            }
        } else {
            composer.V()
        }
        return Unit
    }
}
