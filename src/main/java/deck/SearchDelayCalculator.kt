package deck

// Debounce timeout for a search query: none for an empty query.
object SearchDelayCalculator : (String) -> Long {

    /**
     * An empty query is applied at once; any other query waits for 300 ms without further input.
     */
    override fun invoke(query: String): Long {
        return if (query.isEmpty()) 0L else 300L
    }
}
