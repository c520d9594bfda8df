/*
 * PricingItemColumnState is a value holder for one pricing column: a title, an optional value, an
 * optional test tag for the value and a footnote flag. Equality and hashing cover all four fields.
 */
package app.collection.ui

import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.TestTag

class PricingItemColumnState(
    val title: String,
    val value: String?,
    valueTestTag: ProductDetailsTestTag?,
    val hasFootnote: Boolean
) {
    /**
     * The tag is kept under the wider TestTag type, and the assignment compiles only because
     * ProductDetailsTestTag is a TestTag.
     */
    val valueTestTag: TestTag? = valueTestTag

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PricingItemColumnState) return false
        val that = other
        if (title != that.title) return false
        if (value != that.value) return false
        if (valueTestTag != that.valueTestTag) return false
        return hasFootnote == that.hasFootnote
    }

    override fun hashCode(): Int {
        // The hash uses the usual multiply-by-31 chain over the same four fields that equals
        // compares, with a null value or tag contributing 0. Equal objects therefore always hash
        // alike.
        var result = title.hashCode() * 31
        result = (result + (value?.hashCode() ?: 0)) * 31
        return (result + (valueTestTag?.hashCode() ?: 0)) * 31 + hasFootnote.hashCode()
    }

    override fun toString(): String {
        return "PricingItemColumnState(title=$title, value=$value, valueTestTag=$valueTestTag, hasFootnote=$hasFootnote)"
    }
}
