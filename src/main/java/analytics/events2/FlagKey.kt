/*
 * Wraps an experiment flag key string as a ValueProperty whose name "flag_key" is passed by name;
 * equality and hashing use the string.
 */
package analytics.events2

/**
 * Unique identifier for an experiment flag
 */
class FlagKey(
	value: String,
) : ValueProperty(
	name = "flag_key",
	value = value,
){
		/**
		 * Takes ValueProperty's value directly, with no cast.
		 */
		override val value: String = super.value

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is FlagKey) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "FlagKey(value=$value)"
	
}
