/*
 * Holds an experiment group string as a Property keyed "experiment_group" with the number 12; two
 * instances are equal when their strings are equal.
 */
package analytics.events2

/**
 * Experiment group.
 */
class ExperimentGroup(
	value: String,
) : Property(
	12,
	value,
	"experiment_group",
){
		/**
		 * The cast throws ClassCastException if the superclass holds a non-String value.
		 */
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is ExperimentGroup) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "ExperimentGroup(value=$value)"
	
}
