package modal

/**
 * Kind of a modal dialog (StatusDialog, ContentDialog): picks the header icon and title colour;
 * PARTIAL_ERROR also shows the error-message box. Tests tag a modal by it (TCGModalTestTag.Type).
 */
enum class DialogType {
    PARTIAL_ERROR,
    CONTENT,
    ERROR,
    SUCCESS,
    WARNING,
}
