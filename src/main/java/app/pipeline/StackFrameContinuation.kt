/*
 * Adapts a FastPipelineChain to the Continuation and CoroutineStackFrame interfaces, forwarding
 * resumption to the owner. It reports the owner's stored continuations as caller frames and as the
 * source of its coroutine context. Both properties read owner.index and owner.continuations, so
 * they follow the owner's current position.
 */
package app.pipeline

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class StackFrameContinuation<Subject : Any, Context : Any>(
    private val owner: FastPipelineChain<Subject, Context>
) : Continuation<Any?>, CoroutineStackFrame {
    /**
     * Position for the next callerFrame step; Int.MIN_VALUE means the walk starts afresh at
     * owner.index.
     */
    private var frameIndex = Int.MIN_VALUE

    override val callerFrame: CoroutineStackFrame?
        get() {
            var frame: Continuation<*>? = FrameSentinel.sentinel

            if (frameIndex == Int.MIN_VALUE) frameIndex = owner.index

            val index = frameIndex

            // Each read steps one slot down: owner.index 2 yields slots 2, 1 and 0, then null,
            // which also resets the walk.
            if (index < 0) {
                frameIndex = Int.MIN_VALUE
                frame = null
            } else {
                try {
                    val c = owner.continuations[index]
                    if (c != null) {
                        frameIndex = index - 1
                        frame = c
                    }
                } catch (e: Throwable) {
                    // a failed lookup reports the sentinel frame
                }
            }

            return frame as? CoroutineStackFrame
        }

    override fun getStackTraceElement(): StackTraceElement? = null

    override val context: CoroutineContext
        get() {
            val owner = owner
            val continuations = owner.continuations

            var index = owner.index
            var current = continuations[index]

            if (current !== this && current != null) {
                return current.context
            }

            while (--index >= 0) {
                current = continuations[index]
                if (current !== this && current != null) {
                    return current.context
                }
            }

            error("Not started")
        }

    override fun resumeWith(result: Result<Any?>) {
        if (result.isFailure) {
            owner.resumeWithFailure(Result.failure(result.exceptionOrNull()!!))
        } else {

            // Only a failure is forwarded with its exception; a success value is not passed on.
            owner.resumeInternal(accepted = false)
        }
    }
}
