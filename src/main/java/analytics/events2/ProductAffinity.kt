/*
 * Wraps a product type string as a ValueProperty named "product_affinity", and compares and hashes
 * instances by that string.
 */
package analytics.events2

/**
 * The product type of interest
 */
class ProductAffinity(
	value: String,
) : ValueProperty(
	value = value,
	name = "product_affinity",
){
		/**
		 * Reads ValueProperty's value directly, with no cast needed.
		 */
		override val value: String = super.value

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is ProductAffinity) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "ProductAffinity(value=$value)"
	
}
