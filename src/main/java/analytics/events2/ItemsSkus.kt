/*
 * Holds a list of item SKUs as one string inside a Property keyed "items_skus" with the number 14;
 * equality compares the whole string.
 */
package analytics.events2

/**
 * List of item skus
 */
class ItemsSkus(
	value: String,
) : Property(
	14,
	value,
	"items_skus",
){
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is ItemsSkus) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			// Starting from 0, the hash is value.hashCode() of the full SKU string.
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "ItemsSkus(value=$value)"
	
}
