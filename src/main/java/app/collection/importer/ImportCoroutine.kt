/*
 * Holds suspend helpers that turn form input into a call-to-action state and a page response into
 * an items state. Length limits count graphemes, not chars, so a combined emoji counts as one. The
 * response mapping picks a loading, failed, empty or loaded state by the response's type, and a
 * loaded state is built from the product list.
 */
package app.collection.importer

import app.collection2.EventListUtils
import app.collection2.FailedCategories
import app.collection2.ItemsState
import app.collection2.LoadingCategories
import app.collection2.NoCategories
import app.collection2.ProductsViewState
import app.collection3.CollectionProduct
import app.core.PersistentCollections
import app.util.ListItemUtils
import model.BaseModel
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import result.PageResponse
import app.paging.SuccessResult

internal suspend fun isImportValid(requiredValue: String, title: String, description: String): CtaState {
  // The title must be non-blank and at most 24 graphemes, so a 25-grapheme title disables the
  // action.
  val isTitleValid = !title.isBlank() && ListItemUtils.countGraphemes(title) <= 24
  // An empty description passes; a non-empty one, even if only spaces, must be at most 90
  // graphemes.
  val isDescValid = description.isEmpty() || ListItemUtils.countGraphemes(description) <= 90
  return CtaState(isEnabled = requiredValue.isNotBlank() && isTitleValid && isDescValid)
}

internal suspend fun itemsStateFor(
  response: PageResponse,
  selectionMode: ProductsViewState,
  model: BaseModel,
): Any = when (response) {
  is EmptyResult -> LoadingCategories

  is CachedResponse -> FailedCategories

  is SuccessResult -> {
    @Suppress("UNCHECKED_CAST")
    val products = response.data as List<CollectionProduct>?
    if (products == null) {
      NoCategories
    } else {
      // Each product becomes a list item shaped by selectionMode, in the same order.
      val items = products.map { EventListUtils.toListItem(it, selectionMode) }
      ItemsState(
        items = PersistentCollections.toImmutableList(items),
        model = model,
      )
    }
  }
}

/**
 * Returns the three values in order as a Triple; nothing is stored.
 */
internal suspend fun <A, B, C> persist(first: A, second: B, third: C): Triple<A, B, C> = Triple(
  first = first,
  second = second,
  third = third,
)
