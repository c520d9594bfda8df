package app.scanner

import app.collection3.CollectionEntry
import app.core.CollectionProductKeys
import app.scan.ScanItem
import app.util.ScanItemKeys
import collection.service.CollectionEntryId
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each emitted list on to [downstream], keeping only the items whose product key is in [keys].
 * [mode] 0 filters scan items; every other mode filters collection entries, and mode 3 also
 * turns the kept entries into their ids.
 */
class ItemFilterFlow(
    val downstream: FlowCollector<List<*>>,
    val keys: Set<Any?>,
    val mode: Int,
) : FlowCollector<List<Any?>> {

    /**
     * Each item is cast to the type its mode expects, so a list of the other type throws
     * ClassCastException. Mode 3 filters before mapping, so only kept entries become ids.
     */
    override suspend fun emit(value: List<Any?>) {
        when (mode) {
            0 -> downstream.emit(
                value.filter { keys.contains(ScanItemKeys.keyOf(it as ScanItem)) },
            )

            3 -> downstream.emit(
                value.filter { keys.contains(CollectionProductKeys.keyOf(it as CollectionEntry)) }
                    .map { CollectionEntryId((it as CollectionEntry).id) },
            )

            else -> downstream.emit(
                value.filter { keys.contains(CollectionProductKeys.keyOf(it as CollectionEntry)) },
            )
        }
    }
}
