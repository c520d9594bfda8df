/*
 * Holds a failure category string as a Property keyed "failure_category" with the number 2, and
 * compares and hashes it by the string only.
 */
package analytics.events2

/**
 * Category for distinguishing failure reasons.
 */
class FailureCategory(
	value: String,
) : Property(
	2,
	value,
	"failure_category",
){
		override val value: String = super.value as String

		/**
		 * The identity check returns early; otherwise only a FailureCategory with an equal string
		 * returns true.
		 */
		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is FailureCategory) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "FailureCategory(value=$value)"
	
}
