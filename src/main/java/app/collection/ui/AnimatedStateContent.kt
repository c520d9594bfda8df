package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.productdetails2.LoadedState
import app.productdetails2.VariantsNone
import app.productdetails2.VariantsOther
import app.productdetails2.VariantsState

/**
 * Animated state content composable that shows the appropriate content
 * based on the current VariantsState (Other, None, or Loaded).
 *
 * @param onSelectedChange Callback for when a variant is selected
 * @param itemContent The UI content for each variant item
 * @param onEmptyAction Action for empty state
 * @param stateHolder The AnimatedVisibilityContent state holder
 * @param onDismiss Callback for dismissing the selection
 */
class AnimatedStateContent(
    val onSelectedChange: Function1<Any?, Unit>,
    val itemContent: Function2<Any?, Any?, Unit>,
    val onEmptyAction: Function0<Unit>,
    val stateHolder: AnimatedVisibilityContent,
    val onDismiss: Function1<Any?, Unit>
) {
    @Composable
    fun render(state: VariantsState) {
        // The when is used as the return value, so it must cover every VariantsState case or the
        // code does not compile.
        return when (state) {
            is VariantsOther -> ListEntryOptions.VariantsOtherContent()
            // VariantsNone is matched by identity and renders nothing.
            VariantsNone -> Unit
            is LoadedState -> {
                // A bare Modifier is passed, so no sizing or padding from the caller reaches the
                // loaded content.
                ListEntryOptions.LoadedStateContent(
                    state = state,
                    onSelectedChange = onSelectedChange,
                    itemContent = itemContent,
                    onEmptyAction = onEmptyAction,
                    stateHolder = stateHolder,
                    onDismiss = onDismiss,
                    modifier = Modifier
                )
            }
        }
    }
}
