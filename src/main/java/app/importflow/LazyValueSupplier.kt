/*
 * Builds one of several flows from the given TextImportComponent, chosen by the integer type, and
 * returns it typed as Any for the caller to cast. Each invoke builds a new flow, and types 0 and 3
 * read the mode at that moment.
 */
package app.importflow

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Lazy value supplier for flow computations
 */
class LazyValueSupplier(
    val listener: TextImportComponent,
    val type: Int
) : () -> Any {
    @OptIn(FlowPreview::class)
    override operator fun invoke(): Any = when (type) {
        // In Text mode the parsed lines are added, and a triple equal to the previous one is
        // dropped.
        0 -> when (listener.mode) {
            ImportMode.Default -> combine(listener.inputText, listener.importOptions) { text, options ->
                text to options
            }
            is ImportMode.Text -> combine(
                listener.textParser.parsedLines().map { parsed -> parsed },
                listener.inputText,
                listener.importOptions
            ) { parsed, text, options ->
                Triple(parsed, text, options)
            }.distinctUntilChanged()
        }
        // The empty catch handler ends the flow without emitting when the upstream throws.
        1 -> combine(listener.selectedItems, listener.collectionRepository.collections) { items, collections ->
            items to collections
        }
            .catch { }
            .map { it }
            .distinctUntilChanged()
        // Emits a query only after 300 ms without change, so typing a, ab, abc quickly yields abc
        // alone.
        2 -> listener.searchQuery.debounce(300L).map { query -> query }
        3 -> when (listener.mode) {
            ImportMode.Default -> combine(
                listener.firstInputState.textFlow(),
                listener.secondInputState.textFlow(),
                listener.textListState.textFlow(),
                listener.importOptions
            ) { first, second, textList, options ->
                listOf(first, second, textList, options)
            }
            is ImportMode.Text -> combine(listener.textListState.textFlow(), listener.importOptions) { textList, options ->
                textList to options
            }
        }
        // Any type other than 0 to 4, negative numbers included, falls through to importResult.
        4 -> listener.pendingImport.map { it }
        else -> listener.importResult.map { it }
    }
}
