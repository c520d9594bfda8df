package app.collection2

import items.CollectionItemList
import model.BaseModel

/**
 * UI event carrying the item list together with its view mode.
 */
data class Items(
  val items: CollectionItemList,
  val viewMode: BaseModel
) : ProductsUiEvent
