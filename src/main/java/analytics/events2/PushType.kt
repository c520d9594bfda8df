/*
 * Wraps a push message type string as a Property keyed "push_type" with the number 11, and
 * compares and hashes it by the string.
 */
package analytics.events2

/**
 * Push message type.
 */
class PushType(
	value: String,
) : Property(
	11,
	value,
	"push_type",
){
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is PushType) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			// With result at 0 this is value.hashCode(), consistent with the string-only equals.
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "PushType(value=$value)"
	
}
