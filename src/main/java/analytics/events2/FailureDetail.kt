/*
 * Holds a failure detail string as a Property keyed "failure_detail" with the number 2, and
 * compares and hashes it by the string only.
 */
package analytics.events2

/**
 * Specific failure detail.
 */
class FailureDetail(
	value: String,
) : Property(
	2,
	value,
	"failure_detail",
){
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is FailureDetail) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			// Since result starts at 0, the hash is value.hashCode(), which is consistent with
			// equals.
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "FailureDetail(value=$value)"
	
}
