/*
 * Bundles four optional sale figures as a value object whose equality, hash and text form all
 * cover the same four fields in the same order.
 */
package app.collection3

class PriceHistory(val averageDailySold: Int?,
    val totalSold: Int?,
    val lowestSalePrice: Float?,
    val highestSalePrice: Float?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PriceHistory) return false

    if (averageDailySold != other.averageDailySold) return false
    if (totalSold != other.totalSold) return false
    if (lowestSalePrice != other.lowestSalePrice) return false
    if (highestSalePrice != other.highestSalePrice) return false

    return true
  }

  override fun hashCode(): Int {
    // Null fields add 0; for example, with only totalSold set to 5 the result goes 0, then 31*0 +
    // 5 = 5, then 155, then 4805 after the two null prices.
    var result = averageDailySold?.hashCode() ?: 0
    result = 31 * result + (totalSold?.hashCode() ?: 0)
    result = 31 * result + (lowestSalePrice?.hashCode() ?: 0)
    result = 31 * result + (highestSalePrice?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PriceHistoryData(averageDailySold=$averageDailySold, totalSold=$totalSold, " +
        "lowestSalePrice=$lowestSalePrice, highestSalePrice=$highestSalePrice)"
  }
}
