/*
 * Suspend action that logs an ErrorLogger entry at level 3, then clears share settings through the
 * component.
 */
package app.collections4

import logging.Logger
import messages.ErrorLogger

class LogAction(private val viewModel: CollectionPickerComponent) : suspend () -> Unit {
    override suspend fun invoke() {
        Logger.log(3, ErrorLogger(25))
        viewModel.runClearShareSettings()
    }
}
