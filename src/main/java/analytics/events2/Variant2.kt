/*
 * Wraps a variant string as a ValueProperty named "variant"; toString labels the output "Variant".
 */
package analytics.events2

/**
 * AB Version
 */
class Variant2(
	value: String,
) : ValueProperty(
	name = "variant",
	value = value,
){
		/**
		 * Takes ValueProperty's value directly, with no cast.
		 */
		override val value: String = super.value

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is Variant2) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "Variant(value=$value)"
	
}
