/*
 * Holds the time since the last log as a string in a Property keyed "time_since_last_log" with the
 * number 13, compared as text.
 */
package analytics.events2

/**
 * Time since the last log.
 */
class TimeSinceLastLog(
	value: String,
) : Property(
	13,
	value,
	"time_since_last_log",
){
		/**
		 * Casts the superclass value back to String; a non-String value would throw
		 * ClassCastException.
		 */
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is TimeSinceLastLog) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "TimeSinceLastLog(value=$value)"
	
}
