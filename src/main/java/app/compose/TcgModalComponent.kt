package app.compose

import app.navigation.DeferredActionRunner

/**
 * Pairs a modal config with its onDismissed action runner.
 */
data class TCGModalComponent(
    val config: TCGModalConfig,
    val onDismissed: DeferredActionRunner
)
