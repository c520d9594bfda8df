/*
 * Emits a LaunchImportFlow event whose file import destination wraps an import mode built from the
 * given string.
 */
package app.collections2

import app.collection.importer.ImportMode as FileImportMode
import app.navigation.FileImportDestination
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CollectionsNavigationEvents>.emitLaunchImportFlow(value: String) {
    emit(LaunchImportFlow(FileImportDestination(FileImportMode(value))))
}
