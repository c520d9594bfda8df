/*
 * Carries a default language string as a Property keyed "default_language" with the number 13, and
 * compares and hashes it by the string alone.
 */
package analytics.events2

/**
 * Default language.
 */
class DefaultLanguage(
	value: String,
) : Property(
	13,
	value,
	"default_language",
){
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is DefaultLanguage) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			// Starting from 0, this yields value.hashCode() unchanged, which matches the
			// string-only equals check.
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "DefaultLanguage(value=$value)"
	
}
