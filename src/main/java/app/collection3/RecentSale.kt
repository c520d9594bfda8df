/*
 * Holds one sale's display date and price as a value object.
 */
package app.collection3

class RecentSale(val formattedDate: String, val price: Double) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecentSale) return false

    if (formattedDate != other.formattedDate) return false
    // compareTo gives a total order, so NaN equals NaN and 0.0 differs from -0.0, matching
    // Double.hashCode.
    if (price.compareTo(other.price) != 0) return false

    return true
  }

  override fun hashCode(): Int {
    var result = formattedDate.hashCode()
    result = 31 * result + price.hashCode()
    return result
  }

  override fun toString(): String {
    return "MostRecentSale(formattedDate=$formattedDate, price=$price)"
  }
}
