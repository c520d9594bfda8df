/*
 * Wraps a collection type string as a Property keyed "new_collection_type" with the number 2, and
 * compares and hashes it by that string.
 */
package analytics.events2

/**
 * the 'type' of the collection.
 */
class NewCollectionCategory(
	value: String,
) : Property(
	2,
	value,
	"new_collection_type",
){
		override val value: String = super.value as String

		/**
		 * Null or any type other than NewCollectionCategory returns false before the strings are
		 * compared.
		 */
		override fun equals(other: Any?): Boolean {	
			if (this === other) return true
			if (other !is NewCollectionCategory) return false
	
			
			if (this.value != other.value) return false
			return true
		}
	
		override fun hashCode(): Int {
			var result = 0
			
			result = 31 * result + value.hashCode()
			return result
		}
	
		override fun toString(): String = "NewCollectionCategory(value=$value)"
	
}
