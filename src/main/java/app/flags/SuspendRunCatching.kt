package app.flags

import kotlin.coroutines.cancellation.CancellationException

/** Like runCatching, but rethrows CancellationException so that cancellation still propagates. */
inline fun <T> suspendRunCatching(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
