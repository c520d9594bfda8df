/*
 * Pairs a LongIds id with a name; toString prints both fields.
 */
package app.productdetails2

import collection.service.LongIds

data class ProductBaseData(val id: LongIds, val name: String) {
    override fun toString(): String = "ProductBaseData(id=${id}, name=${name})"
}
