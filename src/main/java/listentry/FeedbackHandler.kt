package listentry

import app.products.ScanEntryOptions
import app.result.LoadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The entry preferences (condition, language, printing) scanned cards are entered with. */
interface FeedbackHandler {
    val entryPreferences: Flow<LoadResult<ScanEntryOptions?>>
}

/**
 * The scanner's entry preferences as the user sets them; none are set until then, and a scan then
 * takes the product's first SKU.
 */
class ScanEntryPreferences : FeedbackHandler {
    override val entryPreferences = MutableStateFlow<LoadResult<ScanEntryOptions?>>(LoadResult.Success(null))
}
