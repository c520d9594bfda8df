/*
 * Holds a list name string as a Property keyed "list_name" with the number 2; toString labels the
 * output "ListName".
 */
package analytics.events2

/**
 * Name of a list.
 */
class ListName2(
	value: String,
) : Property(
	2,
	value,
	"list_name",
){
		override val value: String = super.value as String

		/**
		 * Only another ListName2 holding an equal string counts as equal.
		 */
		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is ListName2) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "ListName(value=$value)"
	
}
