/*
 * One modal button: its label, its click handler and its visual style.
 */
package app.compose

data class TcgModalAction(
    val text: String,
    val onClick: () -> Unit,
    val buttonStyle: ButtonStyle
)
