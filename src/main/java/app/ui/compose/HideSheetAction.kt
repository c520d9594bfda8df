/*
 * Suspends on sheetState.hide() and calls onHidden only after that call returns normally, so if
 * hide throws, onHidden is skipped. The scope argument is not used.
 */
package app.ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class HideSheetAction(val sheetState: SheetState, val onHidden: () -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        onHidden()
    }
}
