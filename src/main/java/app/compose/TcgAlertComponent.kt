package app.compose

import app.navigation.DeferredActionRunner
import kotlin.time.Duration

/**
 * Groups an alert config with its timeout and the onDismissed runner.
 */
data class TCGAlertComponent(
    val config: TCGAlertConfig,
    val timeout: Duration,
    val onDismissed: DeferredActionRunner
)
