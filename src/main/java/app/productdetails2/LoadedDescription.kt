/*
 * Pairs a name with a ProductDescription and prints itself as Loaded(...).
 */
package app.productdetails2

import app.ui.productitem.ProductDescription

data class LoadedDescription(val name: String,val description: ProductDescription) : HeaderState {
  override fun toString(): String = "Loaded(name=$name, description=$description)"
}
