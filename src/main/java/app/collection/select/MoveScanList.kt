package app.collection.select

import app.collection3.ProductsListKey
import app.settings.ScanListKey
import app.settings.ScanListKeySealedSerializer

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Moves the products list identified by [productsListKey] out of the
 * scan list [scanListKey].
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.select.SelectedCollectionsAction.MoveScanList")
@Instrumented
data class MoveScanList(
  val productsListKey: ProductsListKey,
  @Serializable(with = ScanListKeySealedSerializer::class) val scanListKey: ScanListKey,
) : SelectedCollectionsAction
