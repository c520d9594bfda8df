/*
 * Wraps an analyzer name string as a Property keyed "analyzer_name" with the number 13, and
 * compares and hashes instances by that string alone.
 */
package analytics.events2

/**
 * Name of an analyzer.
 */
class AnalyzerName(
	value: String,
) : Property(
	13,
	value,
	"analyzer_name",
){
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is AnalyzerName) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			// Because result starts at 0, the hash equals value.hashCode().
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "AnalyzerName(value=$value)"
	
}
