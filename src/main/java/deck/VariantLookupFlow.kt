package deck

import app.collection3.Collection2
import app.collection5.SortOptionsMenu
import ui.paging.ItemSortOrder
import kotlinx.coroutines.flow.FlowCollector

/** Maps each collected value according to [kind] and emits the result to [upstream]. */
internal class VariantLookupFlow(
    private val upstream: FlowCollector<Any?>,
    private val source: CollectionComponent,
    private val kind: Int,
) : FlowCollector<Any?> {
  /**
   * Any kind other than 0 takes the list branch, so the value's expected type is set by kind, not
   * by the value.
   */
  override suspend fun emit(value: Any?) {
    when (kind) {
      // value is the selected ItemSortOrder → emit it together with the available options as SortState
      0 -> {
        // A value of another type throws ClassCastException here, not a null emission.
        val sort = value as ItemSortOrder
        upstream.emit(SortState(SortOptionsMenu.createSortOptions(source.resources), sort))
      }
      // value is List<Collection2> → emit the entry whose collectionId matches deckId, or null
      else ->
          upstream.emit(
              (value as List<Collection2>)
                  .firstOrNull { it.collectionId.value == source.deckId.value })
    }
  }
}
