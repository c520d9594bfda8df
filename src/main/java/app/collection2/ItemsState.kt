/*
 * UI event that carries a list of items together with a view-mode model.
 */
package app.collection2

import kotlinx.collections.immutable.ImmutableList
import model.BaseModel

data class Items(
  val items: ImmutableList<*>,
  val viewMode: BaseModel
) : ProductsUiEvent
