package app.review

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/** How long a one-shot read waits for the first value. */
private const val ONE_SHOT_TIMEOUT_MS = 5_000L

/** The flow's first value; throws TimeoutCancellationException when none comes in time. */
internal suspend fun <T> Flow<T>.toOneShot(): T = withTimeout(ONE_SHOT_TIMEOUT_MS) { first() }
