package app.cards

import app.core.toPersistentList
import app.core.toPersistentMap
import app.lambdas2.ListClickData
import io.ktor.client.call.body
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import listentry.SortComparator
import logging.logError

internal class ImportCollectionErrorParser: CameraHealthLogger {
    override suspend fun parse(clickData: ListClickData): CategoryItem? {
        return try {
            val response = clickData.response.body<ImportCollectionErrorResponse>()
            val code = response.code
            // A top-level code wins; an unrecognised one returns null without falling back to the
            // per-line errors.
            if (code != null) {
                val errorType = TotalErrorType.entries.firstOrNull { it.value == code }
                return errorType?.let { TotalErrorDetails(errorType = it) }
            }
            val response2 = response.errors ?: return null
            val errorCountsByCode = response2.groupBy { it.code }
                .toList()
                .sortedWith(SortComparator<Pair<String, List<ImportCollectionErrorLineResponse>>>(3))
                .toMap()
            // The headline type is the first recognised code in sorted order; unknown codes are
            // skipped, and none recognised returns null.
            val errorType = errorCountsByCode.keys.mapNotNull { errorCode ->
                PartialErrorType.find(errorCode)
            }.firstOrNull() ?: return null
            // Keeps every line, including those whose code has no PartialErrorType.
            val errorLines = response2.sortedWith(SortComparator<ImportCollectionErrorLineResponse>(2))
                .map { ImportCollectionErrorLine(index = it.lineIndex, content = it.line) }
                .toPersistentList()
            // Unknown codes are dropped, e.g. codes A, A, B with only A known give {A: 2}.
            val errorCountsByType = response2.groupBy { it.code }.mapNotNull { errorCount ->
                PartialErrorType.find(errorCount.key)?.let { it to errorCount.value.size }
            }.toMap().toPersistentMap()
            PartialErrorDetails(
                errorType = errorType,
                errorLines = errorLines,
                errorCountByType = errorCountsByType
            )
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not logged and swallowed
            // as a parse failure.
            coroutineContext.ensureActive()
            e.logError { "Unable to parse import collection errors" }
            return null
        }
    }
}
