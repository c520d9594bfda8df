/*
 * Describes one product listing as a value object: a required id and name, optional catalog and
 * pricing figures, a nested ProductAttributes and a list of skus. Equality, hashing and the text
 * form each cover all eighteen fields in declaration order, delegating to ProductAttributes and to
 * the list for the nested parts.
 */
package app.collection3

import collection.service.LongIds as ProductId

class ProductDetails(val productId: ProductId,
    val name: String,
    val categoryId: Int?,
    val setName: String?,
    val marketPrice: Double?,
    val medianPrice: Double?,
    val lowestPrice: Double?,
    val rarityName: String?,
    val setCode: String?,
    val collectorNumber: String?,
    val condition: String?,
    val language: String?,
    val printing: String?,
    val productAttributes: ProductAttributes,
    val sellers: Int?,
    val listings: Int?,
    val productLineName: String?,
    val skus: ArrayList<*>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductDetails) return false

    if (productId != other.productId) return false
    if (name != other.name) return false
    if (categoryId != other.categoryId) return false
    if (setName != other.setName) return false
    if (marketPrice != other.marketPrice) return false
    if (medianPrice != other.medianPrice) return false
    if (lowestPrice != other.lowestPrice) return false
    if (rarityName != other.rarityName) return false
    if (setCode != other.setCode) return false
    if (collectorNumber != other.collectorNumber) return false
    if (condition != other.condition) return false
    if (language != other.language) return false
    if (printing != other.printing) return false
    // Nested attributes compare through ProductAttributes.equals, field by field.
    if (productAttributes != other.productAttributes) return false
    if (sellers != other.sellers) return false
    if (listings != other.listings) return false
    if (productLineName != other.productLineName) return false
    // skus is compared with the list's own equals, which for an ArrayList means the same size and
    // equal elements in the same order.
    if (skus != other.skus) return false

    return true
  }

  override fun hashCode(): Int {
    // productId and name are non-null, so their hashes are taken without a null check.
    var result = productId.hashCode()
    result = 31 * result + name.hashCode()
    // Int fields contribute their own value, so categoryId 7 adds 7 here, and a null adds 0, the
    // same as categoryId 0.
    result = 31 * result + (categoryId ?: 0)
    result = 31 * result + (setName?.hashCode() ?: 0)
    result = 31 * result + (marketPrice?.hashCode() ?: 0)
    result = 31 * result + (medianPrice?.hashCode() ?: 0)
    result = 31 * result + (lowestPrice?.hashCode() ?: 0)
    result = 31 * result + (rarityName?.hashCode() ?: 0)
    result = 31 * result + (setCode?.hashCode() ?: 0)
    result = 31 * result + (collectorNumber?.hashCode() ?: 0)
    result = 31 * result + (condition?.hashCode() ?: 0)
    result = 31 * result + (language?.hashCode() ?: 0)
    result = 31 * result + (printing?.hashCode() ?: 0)
    result = 31 * result + productAttributes.hashCode()
    result = 31 * result + (sellers ?: 0)
    result = 31 * result + (listings ?: 0)
    result = 31 * result + (productLineName?.hashCode() ?: 0)
    // The list hash depends on element order, matching the order-sensitive equality above.
    result = 31 * result + skus.hashCode()
    return result
  }

  override fun toString(): String {
    // The product id is printed under the key id, and nulls appear as the text null.
    return "ProductDetails(id=" + productId + ", name=" + name + ", categoryId=" +
        categoryId + ", setName=" + setName + ", marketPrice=" + marketPrice + ", medianPrice=" +
        medianPrice + ", lowestPrice=" + lowestPrice + ", rarityName=" + rarityName +
        ", setCode=" + setCode + ", collectorNumber=" + collectorNumber + ", condition=" +
        condition + ", language=" + language + ", printing=" + printing + ", productAttributes=" +
        productAttributes + ", sellers=" + sellers + ", listings=" + listings +
        ", productLineName=" + productLineName + ", skus=" + skus + ")"
  }
}
