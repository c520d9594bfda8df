package app.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Where the rate-this-app prompt's requests come from. */
interface RateThisAppSource {
    val requests: Flow<RateRequest>
}

class RateThisAppSourceImpl(val repository: RateRequestRepository) : RateThisAppSource {
    override val requests: Flow<RateRequest> get() = repository.requests
}

/** Holds the saved rate requests until the prompt reads them. */
class RateRequestRepository {
    private val savedRequests = MutableSharedFlow<RateRequest>(replay = 1)

    val requests: Flow<RateRequest> = savedRequests.asSharedFlow()

    suspend fun saveRateRequest(request: RateRequest) {
        savedRequests.emit(request)
    }
}
