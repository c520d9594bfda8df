/*
 * A coroutine body that suspends at most once, on owner.reload, and then finishes with Unit; it
 * runs as a two-argument function. invoke builds a fresh instance through create and starts it, so
 * each call gets its own label. Label 0 sets label to 1 before calling reload. A resume with label
 * 1 only rethrows a failure, and any other label throws IllegalStateException.
 */
package app.ui

import app.continuation.Continuation
import app.core.CoroutineScope
import app.coroutine2.ContinuationImpl
import app.intrinsics.CoroutineSingletons
import app.task.ResultUtils

class ReloadCoroutine(
    val owner: CardsController,
    completion: Continuation<Any?>?,
) : ContinuationImpl(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return ReloadCoroutine(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val rawScope = p1 as CoroutineScope
        val rawCompletion = p2 as Continuation<Any?>?
        val builder = create(rawScope, rawCompletion)
        val reload = builder as ReloadCoroutine
        return reload.invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(value)
        } else {
            ResultUtils.throwOnFailure(value)
            val firstStep = 1
            label = firstStep
            val reloaded = owner.reload(this)
            if (reloaded == suspended) return suspended
        }
        return Unit
    }
}
