/*
 * Wraps an error kind string as a Property keyed "error_kind" with the number 5; equality and
 * hashing rest on the string.
 */
package analytics.events2

/**
 * Error kind
 */
class ErrorKind(
	value: String,
) : Property(
	5,
	value,
	"error_kind",
){
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is ErrorKind) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			// With result at 0 this equals value.hashCode(), so equal kinds hash alike.
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "ErrorKind(value=$value)"
	
}
