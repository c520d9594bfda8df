package app.collection.select

import app.collection3.ProductsListKey

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Copies the scan list identified by [productsListKey].
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.select.SelectedCollectionsAction.CopyScanList")
@Instrumented
data class CopyScanList(
  val productsListKey: ProductsListKey,
) : SelectedCollectionsAction
