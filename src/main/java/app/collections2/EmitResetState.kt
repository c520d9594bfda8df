/*
 * Emits OpenFallbackBrowser carrying a text import destination with the fixed ImportMode.INSTANCE
 * mode.
 */
package app.collections2

import app.importflow.ImportMode
import app.navigation.TextImportDestination
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CollectionsNavigationEvents>.emitOpenFallbackBrowser() {
    emit(OpenFallbackBrowser(TextImportDestination(ImportMode.INSTANCE)))
}
