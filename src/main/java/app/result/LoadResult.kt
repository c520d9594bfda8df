package app.result

/** A value being loaded: still loading, loaded, or failed. */
sealed interface LoadResult<out T> {
    data object Loading : LoadResult<Nothing>
    data class Success<T>(val data: T) : LoadResult<T>
    data class Failure(val error: Throwable) : LoadResult<Nothing>

    fun errorOrNull(): Throwable? = (this as? Failure)?.error
}
