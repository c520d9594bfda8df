package app.productdetails2

import app.collection3.ProductId

data class ProductBaseData(val id: ProductId, val name: String) {
    /**
     * Keeps the same format as the generated data class toString.
     */
    override fun toString(): String = "ProductBaseData(id=${id}, name=${name})"
}
