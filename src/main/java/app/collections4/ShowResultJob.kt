/*
 * Duplicates a collection under a clipped name followed by the localized duplicate suffix, then
 * shows a success or error dialog. The title is loaded before the try, so a failure there
 * propagates instead of reaching the error dialog.
 */
package app.collections4

import app.cache.CollectionIdLogMessage
import app.collection3.CollectionId
import app.collection3.CollectionRepository
import app.compose.ErrorType
import dialogs.ErrorDialogs
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import logging.Logger
import messages.ErrorLogger
import textutils.DefaultStringClipper

internal suspend fun CollectionPickerComponent.showResultJob(source: CollectionId) {
    val log = Logger
    log.infoLazy(CollectionIdLogMessage(13, source))

    val originalName = loadCollectionTitle(source)

    try {
        // Clip the original name so that it fits in 24 characters together with the suffix
        val newSuffix = " " + resources.getString(R.string.collections_duplicate)
        val baseName = buildString {
            // The suffix length includes its leading space. Example: a suffix of 10 characters
            // leaves 14 for the name before the result is trimmed.
            val maxNameLength = 24 - newSuffix.length
            append(
                with(safeStringClipper as DefaultStringClipper) {
                    clip(maxNameLength, originalName)
                }.trim()
            )
        }
        // The suffix is appended after trimming, so its leading space always separates it from the
        // name.
        val duplicatedName = baseName + newSuffix

        // Duplicate via repository
        (collectionsSource as CollectionRepository).duplicateCollection(source, duplicatedName)

        // Success dialog
        ErrorDialogs.showMessage(
            this,
            ErrorType.SUCCESS,
            resources.getString(R.string.collections_duplicate_success),
            resources.getString(R.string.collections_duplicated_substitution, originalName)
        )
        log.infoLazy(CollectionIdLogMessage(14, source))
    } catch (e: Exception) {
        // A cancelled job rethrows here, so cancellation shows no error dialog and writes no
        // warning.
        coroutineContext.ensureActive()
        Logger.warningLazy(e, ErrorLogger(22))
        // The error dialog still names the unclipped original title.
        val errorMsg = resources.getString(R.string.collections_title)
        ErrorDialogs.showMessage(
            this,
            ErrorType.ERROR,
            errorMsg,
            resources.getString(R.string.collections_action_disabled, originalName)
        )
    }
}
