/*
 * Pairs the exit confirmation dialog state with its eligibility flag, and its custom toString
 * prints both.
 */
package app.scan

import app.ui.dialog.DialogUiState

internal data class ExitConfirmationModalState(
    val state: DialogUiState,
    val isEligible: Boolean,
) {
    override fun toString() =
        "ExitConfirmationModal(" +
            "state=$state, " +
            "isEligible=$isEligible" +
            ")"
}
