/*
 * Turns the body of an import error response into a CategoryItem for display. A top-level code
 * that matches a TotalErrorType gives a TotalErrorDetails. Otherwise the per-line errors give a
 * PartialErrorDetails, with the lines sorted by index and a count for each known PartialErrorType.
 * Unknown codes, a missing error list or a decode failure give null.
 */
package app.cards

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import kotlin.coroutines.coroutineContext
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.ensureActive
import logging.Logger

internal class ImportCollectionErrorParser: ImportErrorParser {
    override suspend fun toErrorDetails(exception: ResponseException): CategoryItem? {
        return try {
            val response = exception.response.body<ImportCollectionErrorResponse>()
            val code = response.code
            // Any top-level code ends parsing here, even one that matches no TotalErrorType, so
            // the per-line errors are then ignored.
            if (code != null) {
                val errorType = TotalErrorType.entries.firstOrNull { it.name == code }
                return errorType?.let { TotalErrorDetails(errorType = it) }
            }
            val errors = response.errors ?: return null
            val errorCountsByCode = errors.groupBy { it.code }
                .toList()
                .sortedByDescending { it.second.size }
                .toMap()
            // Picks the most frequent code that is a known PartialErrorType; for example, with A
            // three times and B once, and only B known, this gives B.
            val errorType = errorCountsByCode.keys.mapNotNull { errorCode ->
                PartialErrorType.entries.firstOrNull { it.name == errorCode }
            }.firstOrNull() ?: return null
            // Lines with unknown codes are still listed here, although they get no count below.
            val errorLines = errors.sortedBy { it.lineIndex }
                .map { ImportCollectionErrorLine(index = it.lineIndex, content = it.line) }
                .toPersistentList()
            val errorCountsByType = errors.groupBy { it.code }.mapNotNull { errorCount ->
                PartialErrorType.entries.firstOrNull { it.name == errorCount.key }?.let { it to errorCount.value.size }
            }.toMap().toPersistentMap()
            PartialErrorDetails(
                errorType = errorType,
                errorLines = errorLines,
                errorCountByType = errorCountsByType
            )
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not logged as a parse
            // failure.
            coroutineContext.ensureActive()
            Logger.error(e) { "Unable to parse import collection errors" }
            return null
        }
    }
}
