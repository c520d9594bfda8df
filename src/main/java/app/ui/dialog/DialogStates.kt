package app.ui.dialog

import com.lannotec.lannotec.core.TestTag

/** Test tags of a confirmation dialog's Cancel, Confirm and close buttons. */
data class ButtonTexts(
    val primaryTag: TestTag,
    val secondaryTag: TestTag,
    val closeTag: TestTag,
)

/** A confirmation dialog; isLoading shows progress on its Confirm button. */
data class ConfirmState(
    val testTags: ButtonTexts,
    val isLoading: Boolean,
) : DialogUiState

/** No dialog is shown; onCancel, when set, runs instead. */
data class HiddenState(
    val onCancel: (() -> Unit)? = null,
) : DialogUiState
