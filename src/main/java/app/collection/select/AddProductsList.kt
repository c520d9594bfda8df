package app.collection.select

import app.collection3.ProductsListKey

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adds the products list identified by [productsListKey].
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.select.SelectedCollectionsAction.AddProductsList")
@Instrumented
data class AddProductsList(
  val productsListKey: ProductsListKey,
) : SelectedCollectionsAction
