/*
 * Pairs a modal's configuration with the callback run after dismissal.
 */
package app.compose

data class TcgModalComponent(
    val config: TcgModalConfig,
    val onDismissed: () -> Unit
)
