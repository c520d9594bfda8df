/*
 * Wraps a seller key string as a ValueProperty named "seller_key"; two instances are equal when
 * their key strings match.
 */
package analytics.events2

/**
 * Key of a seller.
 */
class SellerKey(
	value: String,
) : ValueProperty(
	value = value,
	name = "seller_key",
){
		override val value: String = super.value

		/**
		 * Null or any type other than SellerKey returns false; otherwise the key strings decide
		 * equality.
		 */
		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is SellerKey) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "SellerKey(value=$value)"
	
}
