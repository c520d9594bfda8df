/*
 * Describes a modal: its type, title and message, plus an optional error text and up to two
 * buttons.
 */
package app.compose

data class TcgModalConfig(
    val type: ModalType,
    val title: String,
    val message: String,
    val errorMessage: String? = null,
    val primaryAction: TcgModalAction? = null,
    val secondaryAction: TcgModalAction? = null
) : AlertConfig
