package app.collection.select

import app.collection3.CollectionId
import app.collection3.CollectionIdSealedSerializer
import app.collection3.ProductsListKey

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Moves the products list identified by [productsListKey] from the
 * collection [sourceCollectionId].
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.select.SelectedCollectionsAction.MoveProductsList")
@Instrumented
data class MoveProductsList(
  val productsListKey: ProductsListKey,
  @Serializable(with = CollectionIdSealedSerializer::class) val sourceCollectionId: CollectionId,
) : SelectedCollectionsAction
