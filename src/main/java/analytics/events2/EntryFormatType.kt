/*
 * Wraps an entry format type string as a Property keyed "entry_format_type" with the number 5; two
 * instances are equal when their strings are equal.
 */
package analytics.events2

/**
 * Format type of an entry.
 */
class EntryFormatType(
	value: String,
) : Property(
	5,
	value,
	"entry_format_type",
){
		override val value: String = super.value as String

		/**
		 * A null or non-EntryFormatType argument fails the type check and returns false.
		 */
		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is EntryFormatType) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "EntryFormatType(value=$value)"
	
}
