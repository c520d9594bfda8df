/*
 * Wraps a string callback so that each new value is first tracked as a filter change, with
 * translatedBy as the previous value, and only then forwarded to next.
 */
package app.search.filter

class LoggingCallback(
    val translatedBy: String?,
    val next: (String) -> Unit,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String): Unit {
        // Kind 0 tracks under "Printing", 1 under "Condition", and any other kind under
        // "Language"; a null translatedBy is sent as an empty string.
        return when (kind) {
            0 -> {
                val previous: String? = this.translatedBy
                SearchFilterComposables.trackFilterChange("Printing", previous ?: "",
                    value)
                this.next.invoke(value)
            }

            1 -> {
                val previous: String? = this.translatedBy
                SearchFilterComposables.trackFilterChange("Condition", previous ?: "",
                    value)
                this.next.invoke(value)
            }

            else -> {
                val previous: String? = this.translatedBy
                SearchFilterComposables.trackFilterChange("Language", previous ?: "",
                    value)
                this.next.invoke(value)
            }
        }
    }
}
