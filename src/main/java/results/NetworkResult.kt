package results

/** The outcome of a network load as reported to analytics: a fresh value, a refresh, or a failure. */
sealed interface NetworkResult<out T, out E : Throwable> {
    data class Success<out T>(val value: T) : NetworkResult<T, Nothing>

    data class Refreshed<out T>(val value: T) : NetworkResult<T, Nothing>

    data class Failure<out E : Throwable>(val error: E) : NetworkResult<Nothing, E>
}
