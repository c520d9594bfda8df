/*
 * Holds a set name string as a Property keyed "set_name" with the number 13; toString labels the
 * output "SetName".
 */
package analytics.events2

/**
 * Name of a set.
 */
class SetName2(
	value: String,
) : Property(
	13,
	value,
	"set_name",
){
		/**
		 * Casts the superclass value back to String; a non-String value would throw
		 * ClassCastException.
		 */
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is SetName2) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "SetName(value=$value)"
	
}
