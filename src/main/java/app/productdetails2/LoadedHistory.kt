/*
 * Holds a loaded price history together with its range as a HistoricalTableState. Two instances
 * are equal only when both fields match, and the hash combines history first, then range, using
 * the usual 31 multiplier.
 */
package app.productdetails2

import app.collection3.PriceHistory
import app.collection3.PriceHistoryRange

public class LoadedHistory(
    public val history: PriceHistory,
    public val range: PriceHistoryRange,
) : HistoricalTableState {
    override fun toString(): String {
        return "Loaded(history=$history, range=$range)"
    }
    
    override fun hashCode(): Int {
        var result = history.hashCode()
        result = 31 * result + range.hashCode()
        return result
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedHistory) return false
    
        if (history != other.history) return false
        if (range != other.range) return false
    
        return true
    }
}
