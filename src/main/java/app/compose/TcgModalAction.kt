package app.compose

/**
 * A modal button, made of its label, click handler and visual style.
 */
data class TCGModalAction(
    val text: String,
    val onClick: () -> Unit,
    val buttonStyle: ButtonStyle
)
