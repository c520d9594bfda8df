/*
 * Wraps a file extension string as a NamedValue keyed "file_extension", with no number passed, and
 * compares and hashes it by the string.
 */
package analytics.events2

/**
 * Extension of a file.
 */
class FileExtension(
	value: String,
) : NamedValue(
	value,
	"file_extension",
){
		/**
		 * Casts NamedValue's value back to String; a non-String value would throw
		 * ClassCastException.
		 */
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is FileExtension) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "FileExtension(value=$value)"
	
}
