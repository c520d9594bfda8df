/*
 * Holds a deck name string as a Property keyed "deck_name" with the number 4, and uses that string
 * for equality, hashing and text output.
 */
package analytics.events2

/**
 * Name of a deck.
 */
class DeckName2(
	value: String,
) : Property(
	4,
	value,
	"deck_name",
){
		override val value: String = super.value as String

		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is DeckName2) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		/**
		 * Equal strings give equal hashes, since the result is just 31 * 0 + value.hashCode().
		 */
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "Name(value=$value)"
	
}
