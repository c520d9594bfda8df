package app.ui.dialog

/**
 * State of the dialog host: a confirmation dialog or no dialog.
 */
interface DialogUiState
