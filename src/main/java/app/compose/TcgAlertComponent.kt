/*
 * Groups an alert's configuration with how long it stays shown and what runs once it is dismissed.
 */
package app.compose

import kotlin.time.Duration

data class TcgAlertComponent(
    val config: TcgAlertConfig,
    val timeout: Duration,
    val onDismissed: () -> Unit
)
