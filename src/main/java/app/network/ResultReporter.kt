package app.network

import results.NetworkResult

/** Reports the outcome of a network load (NetworkInfoReporter sends it to analytics). */
interface ResultReporter {
    fun reportResult(result: NetworkResult<*, *>)
}
