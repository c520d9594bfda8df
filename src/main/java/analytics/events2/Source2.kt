/*
 * Holds a content source string as a Property keyed "source" with the number 12; toString labels
 * the output "Source".
 */
package analytics.events2

/**
 * Where the content came from.
 */
class Source2(
	value: String,
) : Property(
	12,
	value,
	"source",
){
		override val value: String = super.value as String

		/**
		 * Only another Source2 holding an equal string counts as equal.
		 */
		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is Source2) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "Source(value=$value)"
	
}
