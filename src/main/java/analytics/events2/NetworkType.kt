/*
 * Wraps a network type string as a Property keyed "network_type" with the number 2, and compares
 * and hashes it by that string alone.
 */
package analytics.events2

/**
 * Type of available network.
 */
class NetworkType(
	value: String,
) : Property(
	2,
	value,
	"network_type",
){
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is NetworkType) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			// Because result begins at 0, the hash is value.hashCode(), so equal types hash alike.
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "NetworkType(value=$value)"
	
}
