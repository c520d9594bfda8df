/*
 * Adapts ImportLayout to the body of an AnimatedVisibility. The stored state and callbacks are
 * passed through unchanged, except for three that are wrapped in adapter objects and kept across
 * recompositions with remember.
 */
package app.importflow

import action.ActionHandler
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.runtime.StateHolder
import app.scan.CallbackRunner
import app.scan.StateAction
import app.scan.StateSetter
import composable.AnimatedVisibilityContent

/**
 * Holds everything that ImportLayout needs; the two StateHolder instances are used only to build
 * the toast and back-handler callbacks.
 */
public class LoadingOverlay(
    val screenState: ImportState,
    val gameCategoryState: GameCategoryState,
    val gameCategorySelectionState: PageIndex,
    val gameCategoryOnSelect: ActionHandler,
    val gameCategoryOnBack: ActionHandler,
    val gameCategoryOnSearch: ActionHandler,
    val onClose: () -> Unit,
    val onSearchChanged: (String) -> Unit,
    val onItemSelected: (String) -> Unit,
    val onRetry: () -> Unit,
    val onCategoryChanged: (String) -> Unit,
    val viewModelOne: StateHolder,
    val viewModelTwo: StateHolder,
) : AnimatedVisibilityContent {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The BoxScope receiver is not used. StateSetter and StateAction are remembered without
        // keys, so they stay bound to the first viewModelOne and viewModelTwo seen at this call
        // site. CallbackRunner, by contrast, is rebuilt whenever onSearchChanged changes.
        ImportLayout(
            screenState = this.screenState,
            gameCategoryState = this.gameCategoryState,
            gameCategorySelectionState = this.gameCategorySelectionState,
            gameCategoryOnSelect = this.gameCategoryOnSelect,
            gameCategoryOnBack = this.gameCategoryOnBack,
            gameCategoryOnSearch = this.gameCategoryOnSearch,
            onClose = this.onClose,
            onSearchChanged = remember(this.onSearchChanged) { CallbackRunner(10, this.onSearchChanged) },
            onItemSelected = this.onItemSelected,
            onRetry = this.onRetry,
            onCategoryChanged = this.onCategoryChanged,
            onToastShown = remember { StateSetter(this.viewModelOne, 15) },
            onBackHandlerChanged = remember { StateAction(this.viewModelTwo, 24) }
        )
    }
}
