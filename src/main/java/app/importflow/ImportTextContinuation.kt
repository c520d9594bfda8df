/*
 * Submits text for import. It builds the input text and counts its trimmed characters, subtracting
 * those already imported when partial progress is kept. It then reports a TextImportSubmitted
 * experiment event with the screen, the text size, those counts, and a CSV or card-per-line format
 * guess. Next it runs performImport while the loading flag is raised. Failures that are not
 * cancellations are logged and passed to handleImportError, and the loading flag is cleared on
 * every exit path.
 */
package app.importflow

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.EntryFormatType
import analytics.events2.EstimatedItemsMetric
import analytics.events2.EventValue
import analytics.events2.LineCount
import analytics.events2.Screen
import analytics.events2.TextCharacterCount
import analytics.events2.TextImportSubmitted
import app.cards.CollectionEntryId
import app.util.countTrimmedChars
import com.lannotec.lannotec.collection.importflow.ImportTextChecks
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import logging.Logger
import kotlin.coroutines.coroutineContext

public suspend fun ImportViewModel.importText(retainPartialOnCancel: Boolean) {
        val startTime = System.currentTimeMillis()
        val rawText = buildInputText()

        val countedCharacters = rawText.countTrimmedChars()
        // Example: 120 counted characters with 50 already imported leaves 70; with 150 imported
        // the result clamps to 0 rather than going negative.
        val alreadyImported = importedCount
        // When keeping partial progress, leave out what was already imported
        val remainingCharacters =
            if (retainPartialOnCancel) {
                (countedCharacters - alreadyImported).coerceAtLeast(0)
            } else {
                countedCharacters
            }
        // When retaining partial progress, the reported size comes from importTextInput's current
        // text instead of the built rawText.
        val eventTextSize =
            if (retainPartialOnCancel) importTextInput.currentText().length
            else rawText.length

        val format = if (ImportTextChecks.looksLikeCsv(rawText)) CollectionEntryId.CSV else CollectionEntryId.CARD_PER_LINE

        AnalyticsTrackerHolder.Instance.trackExperiment(
            TextImportSubmitted,
            listOf<EventValue>(
                Screen(screen = "ImportText"),
                TextCharacterCount(characterCount = eventTextSize),
                LineCount(lineCount = remainingCharacters),
                EstimatedItemsMetric(estimatedItems = remainingCharacters),
                EntryFormatType(entryFormat = format.code),
            ),
        )

        try {
            _isLoading.update { true }
            performImport(retainPartialOnCancel, startTime, remainingCharacters, rawText)
        } catch (e: Exception) {
            // If the coroutine was cancelled, this rethrows the cancellation, so a cancelled
            // import is neither logged nor handed to handleImportError.
            coroutineContext.ensureActive()
            Logger.warning(throwable = e) { "Text import failed" }
            handleImportError(e, startTime, remainingCharacters)
        } finally {
            _isLoading.update { false }
        }
    }
