/*
 * Carries a default condition string as a Property keyed "default_condition" with the number 13,
 * and compares and hashes it by the string alone.
 */
package analytics.events2

/**
 * Default condition.
 */
class DefaultCondition(
	value: String,
) : Property(
	13,
	value,
	"default_condition",
){
		/**
		 * The cast restores the String type; a non-String superclass value would throw
		 * ClassCastException here.
		 */
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is DefaultCondition) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "DefaultCondition(value=$value)"
	
}
