/*
 * Wraps an AddProductState as a VariantComparisonState whose equality and hash depend only on that
 * wrapped value.
 */
package app.productdetails2

public class LoadedCard(
    public val value: AddProductState,
) : VariantComparisonState {
    override fun toString(): String {
        return "Loaded(value=$value)"
    }
    
    override fun hashCode(): Int {
        return value.hashCode()
    }
    
    override fun equals(other: Any?): Boolean {
        return other is LoadedCard && value == other.value
    }
}
