/*
 * Holds the name entered for a list as a Property keyed "list_name_entered" with the number 2, and
 * compares instances by that string.
 */
package analytics.events2

/**
 * Name entered for a list.
 */
class ListNameEntered(
	value: String,
) : Property(
	2,
	value,
	"list_name_entered",
){
		/**
		 * Casts the superclass value back to String; a non-String value would throw
		 * ClassCastException.
		 */
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is ListNameEntered) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "ListNameEntered(value=$value)"
	
}
