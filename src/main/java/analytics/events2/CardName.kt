/*
 * Wraps a card name string as a Property keyed "card_name" with the number 13; two instances are
 * equal exactly when their strings match.
 */
package analytics.events2

/**
 * Name of a card.
 */
class CardName(
	value: String,
) : Property(
	13,
	value,
	"card_name",
){
		/**
		 * Casts the superclass's value back to String; a non-String value there would throw
		 * ClassCastException.
		 */
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is CardName) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "CardName(value=$value)"
	
}
