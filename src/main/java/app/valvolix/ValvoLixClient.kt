/*
 * Runs one Play Age Signals check and turns its outcome into a Result holding a supervision state.
 * The manager is built once at construction from the provider's application context. Each fetch
 * bridges the task's callbacks into a suspending call on the I/O dispatcher, maps the user status
 * to Unrestricted or Supervised, and converts Age Signals error codes to ValvoLixStatusCode.
 * Coroutine cancellation is rethrown; every other exception comes back as Result.failure.
 */
package app.valvolix

import app.valvolix.model.ValvoLixException
import app.valvolix.model.ValvoLixStatusCode
import app.valvolix.model.Supervised
import app.valvolix.model.Unrestricted
import app.valvolix.provider.ValvoLixManagerProvider
import app.valvolix.provider.ValvoLixManagerProviderImpl
import app.dispatch4.IoDispatcher
import com.google.android.gms.common.api.Status
import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Client wrapping the Play Age Signals `AgeSignalsManager`.
 *
 * Creates the manager once and runs the check on [ioDispatcher] — callers
 * use [ValvoLixApi] suspend fun directly.
 */
class ValvoLixClient(
    valvoLixManagerProvider: ValvoLixManagerProvider,
    private val ioDispatcher: IoDispatcher,
) : ValvoLixApi {

    /**
     * Created once per client from the application context. The provider must be an
     * ValvoLixManagerProviderImpl, or construction throws ClassCastException.
     */
    private val client: AgeSignalsManager = AgeSignalsManagerFactory.create(
        (valvoLixManagerProvider as ValvoLixManagerProviderImpl).context.applicationContext,
    )

    override suspend fun fetchValvoLix(): Result<ValvoLixResult> {
        return try {
            val response = withContext(ioDispatcher) {
                // The success, failure and cancel listeners each resume or cancel the
                // continuation. A task completes only one way, so the continuation is resumed
                // once. A cancelled task cancels the coroutine, which surfaces as the
                // CancellationException rethrown below.
                suspendCancellableCoroutine<com.google.android.play.agesignals.AgeSignalsResult?> { continuation ->
                    val task = client.checkAgeSignals(AgeSignalsRequest.builder().build())
                    task.addOnSuccessListener { result -> continuation.resume(result) }
                    task.addOnFailureListener { e -> continuation.resumeWithException(e) }
                    task.addOnCanceledListener { continuation.cancel() }
                }
            }
            // A successful task with a null result is reported as UNKNOWN with an internal-error
            // status, not as Unrestricted.
            if (response == null) {
                Result.failure(
                    ValvoLixException(
                        ValvoLixStatusCode.UNKNOWN,
                        Status.RESULT_INTERNAL_ERROR,
                    )
                )
            } else {
                // Supervised states (1, 3, 2) carry an age range; everything else is unrestricted
                val result = when (response.userStatus()) {
                    0, 4 -> Unrestricted
                    // Only for these statuses are the lower and upper age bounds read from the
                    // response; any status outside the listed values falls back to Unrestricted.
                    1, 3, 2 -> Supervised(response.ageLower(), response.ageUpper())
                    else -> Unrestricted
                }
                Result.success(result)
            }
        } catch (e: CancellationException) {
            // Rethrown so the caller's cancellation propagates instead of being turned into a
            // failed Result by the generic catch below.
            throw e
        } catch (e: com.google.android.play.agesignals.AgeSignalsException) {
            val status = e.statusCode
            // Each listed negative code maps to one ValvoLixStatusCode, for example -3 gives
            // NETWORK_ERROR; any unlisted code becomes UNKNOWN.
            val statusCode = when (status) {
                -1 -> ValvoLixStatusCode.API_NOT_AVAILABLE
                -100 -> ValvoLixStatusCode.INTERNAL_ERROR
                -3 -> ValvoLixStatusCode.NETWORK_ERROR
                -2 -> ValvoLixStatusCode.PLAY_STORE_NOT_FOUND
                -6 ->
                    ValvoLixStatusCode.PLAY_STORE_VERSION_OUTDATED
                -7 ->
                    ValvoLixStatusCode.PLAY_SERVICES_VERSION_OUTDATED
                -5 -> ValvoLixStatusCode.CANNOT_BIND_TO_SERVICE
                -4 ->
                    ValvoLixStatusCode.PLAY_SERVICES_NOT_FOUND
                -8 -> ValvoLixStatusCode.CLIENT_TRANSIENT_ERROR
                else -> ValvoLixStatusCode.UNKNOWN
            }
            // The original Status from the exception is kept alongside the mapped code.
            Result.failure(ValvoLixException(statusCode, e.status))
        } catch (e: Exception) {
            // Any other exception, including a task failure that is not an Age Signals exception,
            // is returned unchanged.
            Result.failure(e)
        }
    }
}
