/*
 * Holds the push opt-in state as a string in a ValueProperty named "push_opted_in"; toString
 * labels the output "PushOptedIn".
 */
package analytics.events2

/**
 * Whether user has opted in to receiving push notifications.
 */
class PushOptedIn2(
	value: String,
) : ValueProperty(
	value = value,
	name = "push_opted_in",
){
		override val value: String = super.value

		/**
		 * Comparison is by exact string, so "true" and "TRUE" count as different values.
		 */
		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is PushOptedIn2) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "PushOptedIn(value=$value)"
	
}
