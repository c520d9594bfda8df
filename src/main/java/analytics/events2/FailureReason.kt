/*
 * Holds a failure reason string as a Property keyed "failure_reason" with the number 14, and
 * compares and hashes it by that string.
 */
package analytics.events2

/**
 * Failure Reason
 */
class FailureReason(
	value: String,
) : Property(
	14,
	value,
	"failure_reason",
){
		/**
		 * Casts the superclass value back to String; a non-String value would throw
		 * ClassCastException.
		 */
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is FailureReason) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "FailureReason(value=$value)"
	
}
