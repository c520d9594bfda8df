/*
 * Wraps a single ProductVariant and prints itself as Loaded(...).
 */
package app.productdetails2

import app.collection3.ProductVariant

data class LoadedVariant(val value: ProductVariant) : CameraBindListener {
  override fun toString(): String = "Loaded(value=$value)"
}
