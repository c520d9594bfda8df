/*
 * Holds the signup date as a plain string in a ValueProperty named "signup_date"; nothing parses
 * it, so equality is textual.
 */
package analytics.events2

/**
 * Date the user signed up.
 */
class SignupDate(
	value: String,
) : ValueProperty(
	value = value,
	name = "signup_date",
){
		override val value: String = super.value

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is SignupDate) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			// Starting from 0, the hash is value.hashCode() of the date text.
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "SignupDate(value=$value)"
	
}
