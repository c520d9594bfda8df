/*
 * Wraps the string that describes how text was entered as a Property keyed "entry_method" with the
 * number 2, and compares instances by that string.
 */
package analytics.events2

/**
 * How a user has entered a piece of text.
 */
class EntryMethod(
	value: String,
) : Property(
	2,
	value,
	"entry_method",
){
		/**
		 * Casting back to String lets equals, hashCode and toString use the value as text.
		 */
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is EntryMethod) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "EntryMethod(value=$value)"
	
}
