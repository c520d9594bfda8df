/*
 * Describes an alert: its type, its title, plus an optional message, dismiss flag and action.
 */
package app.compose

data class TcgAlertConfig(
    val type: ErrorType,
    val title: String,
    val message: String? = null,
    val isDismissable: Boolean = false,
    val action: (() -> Unit)? = null
) : AlertConfig
