/*
 * Holds a deck section string as a Property keyed "deck_section" with the number 4; equality and
 * hashing use only that string.
 */
package analytics.events2

/**
 * Section of a deck.
 */
class DeckSection(
	value: String,
) : Property(
	4,
	value,
	"deck_section",
){
		override val value: String = super.value as String

		/**
		 * Only another DeckSection with the same string counts as equal; null or any other type
		 * returns false.
		 */
		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is DeckSection) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "Section(value=$value)"
	
}
