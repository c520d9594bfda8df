/*
 * Logs first, then suspends while the component's migration step runs.
 */
package app.migration

import logging.Logger

suspend fun SettingsComponent.syncAwait() {
    Logger.i { "Waiting For Collection Sync" }

    legacyCollectionMigrationUseCase.run()
}
