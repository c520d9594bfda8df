/*
 * Holds a product's optional format legalities and rulings, each of which may be null. Equality
 * compares both fields.
 */
package app.productdetails2

import app.collection3.Ruling
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

public class MtgProductData(
    public val legalities: ImmutableMap<String, String?>?,
    rulings: ImmutableList<Ruling>?,
) {
    public val rulings: ImmutableList<Ruling>? = rulings

    override fun toString(): String {
        return "MTGSpecificProductData(legalities=$legalities, rulings=$rulings)"
    }
    
    override fun hashCode(): Int {
        // A null field contributes 0, so an instance with both fields null hashes to 0, and null
        // legalities with rulings hashing to h give 31·0 + h = h.
        var result = legalities?.hashCode() ?: 0
        result = 31 * result + (rulings?.hashCode() ?: 0)
        return result
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MtgProductData) return false
    
        if (legalities != other.legalities) return false
        if (rulings != other.rulings) return false
    
        return true
    }
}
