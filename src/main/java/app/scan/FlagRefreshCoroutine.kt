/*
 * Waits on the owner's current session and, if the wait reports true, stores the current flag
 * value in savedFlag and then sets the flag state to false. invokeSuspend is a label-driven state
 * machine: label 0 starts the wait and may suspend, and label 1 resumes with the wait result.
 * invoke builds a fresh instance on each call, so every run starts at label 0.
 */
package app.scan

import awaiting.SessionAwaiter
import core.ResultChecks
import coroutines.SuspendLambdaBase
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function1

class FlagRefreshCoroutine(
    val owner: ScanComponent,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(1, completion), Function1<Any?, Any?> {

    var label: Int = 0

    override fun create(completion: Continuation<Any?>): Continuation<Any?> {
        return FlagRefreshCoroutine(owner, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<Any?>) as FlagRefreshCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var waitResult = result
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val condition = owner.currentSession()

                // label is set before awaiting so that a resumption enters branch 1 and carries
                // the wait result.
                label = 1
                waitResult = SessionAwaiter.await(condition, 0L, null, this, 3)
                if (waitResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            1 -> {
                ResultChecks.throwOnFailure(result)
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }

        // A false wait result leaves both savedFlag and the flag state untouched.
        if (!(waitResult as Boolean)) {
            return Unit
        }

        // The old value is saved before the flag is cleared, so savedFlag holds what was shown
        // just before.
        owner.savedFlag = owner.flagState.value as Boolean
        val flagLambda = owner.flagState
        val value = false

        flagLambda.updateState(null, value)
        return Unit
    }
}
