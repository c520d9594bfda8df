/*
 * Describes one product row in search results. It carries identity, SKU, display fields, quantity
 * and optional price and attributes, plus a cacheKey derived from id and SKU. equals, hashCode and
 * toString are written by hand over the constructor properties. hashCode and toString also include
 * a setCode slot that is always null.
 */
package app.cache

import app.collection3.ProductSku
import collection.service.LongIds

data class SearchedProductItem(
    val id: Long,
    val sku: ProductSku?,
    val name: String,
    val imageUrl: String,
    val quantity: Int,
    val marketPrice: Double?,
    val setName: String?,
    val conditionIcon: Int?,
    val variantLabel: String,
    val collectorNumber: String?,
    val condition: String? = null,
    val language: String? = null,
    val printing: String? = null,
    val rarity: String?
) {
    /**
     * Computed once at construction from the SKU's string form. For example, id 42 with a null sku
     * gives "42:null".
     */
    val cacheKey: String = id.toString() + ":" + sku

    /**
     * Compares every constructor property. cacheKey is skipped, but it is derived from id and sku,
     * which are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchedProductItem) return false
        if (id != other.id) return false
        if (sku != other.sku) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (quantity != other.quantity) return false
        if (marketPrice != other.marketPrice) return false
        if (setName != other.setName) return false
        if (conditionIcon != other.conditionIcon) return false
        if (variantLabel != other.variantLabel) return false
        if (collectorNumber != other.collectorNumber) return false
        if (condition != other.condition) return false
        if (language != other.language) return false
        if (printing != other.printing) return false
        return rarity == other.rarity
    }

    override fun hashCode(): Int {
        // Each field's hash is added and the running total multiplied by 31, with null fields
        // adding 0. Equal items therefore always get equal hashes.
        var hash = id.hashCode() * 31
        hash = (hash + (sku?.hashCode() ?: 0)) * 31
        hash = (hash + name.hashCode()) * 31
        hash = (hash + imageUrl.hashCode()) * 31
        hash = (hash + quantity.hashCode()) * 31
        hash = (hash + (marketPrice?.hashCode() ?: 0)) * 31
        hash = (hash + (setName?.hashCode() ?: 0)) * 31
        hash = (hash + (conditionIcon?.hashCode() ?: 0)) * 31
        hash = (hash + variantLabel.hashCode()) * 31
        // setCode is always null
        val setCodeHash = 0
        // The zero still takes a multiply step, so the fields after it keep their weight in the
        // hash.
        hash = (hash + setCodeHash) * 31
        hash = (hash + (collectorNumber?.hashCode() ?: 0)) * 31
        hash = (hash + (condition?.hashCode() ?: 0)) * 31
        hash = (hash + (language?.hashCode() ?: 0)) * 31
        hash = (hash + (printing?.hashCode() ?: 0)) * 31
        // The last field is added without a final multiply.
        hash += (rarity?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        // The id is shown through its LongIds wrapper, setCode is printed as null, and cacheKey is
        // not shown.
        return "SearchedProductItem(" +
            "id=" + LongIds(id) + ", " +
            "sku=" + sku + ", " +
            "name=" + name + ", " +
            "imageUrl=" + imageUrl + ", " +
            "quantity=" + quantity + ", " +
            "marketPrice=" + marketPrice + ", " +
            "setName=" + setName + ", " +
            "conditionIcon=" + conditionIcon + ", " +
            "variantLabel=" + variantLabel + ", " +
            "setCode=" + null + ", " +
            "collectorNumber=" + collectorNumber + ", " +
            "condition=" + condition + ", " +
            "language=" + language + ", " +
            "printing=" + printing + ", " +
            "rarity=" + rarity +
            ")"
    }
}
