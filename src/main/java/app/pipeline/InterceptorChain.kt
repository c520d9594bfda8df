/*
 * Runs interceptors in order over one subject, and an interceptor may call proceed or proceedWith
 * to run the rest before it returns. index is shared by these calls and points to the next
 * interceptor, with -1 meaning done, so once a nested call finishes the chain the outer loop stops
 * as well. execute resets index and subject.
 */
package app.pipeline

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

public class InterceptorChain<TSubject : Any, TContext : Any>(
    context: TContext,
    private val interceptors: List<Interceptor<TSubject, TContext>>,
    subject: TSubject,
    override val coroutineContext: CoroutineContext,
) : PipelineContext<TSubject, TContext>(context), CoroutineScope {

    private var index: Int = 0

    override var subject: TSubject = subject
        private set

    override suspend fun proceed(): TSubject {
        when {
            index < 0 -> return subject
            index >= interceptors.size -> {
                index = -1
                return subject
            }
        }

        return invokeNext()
    }

    private suspend fun invokeNext(): TSubject {
        // Runs the remaining interceptors in order; -1 marks a finished chain
        while (true) {
            val current = index
            if (current == -1) break
            if (current >= interceptors.size) {
                index = -1
                break
            }

            val next = interceptors[current]
            index = current + 1
            // index moves forward before the call, so a proceed inside next starts at the
            // following interceptor; with [a, b], a's proceed runs b and sets index to -1.
            next(this, subject)
        }
        return subject
    }

    override suspend fun execute(subject: TSubject): TSubject {
        index = 0
        this.subject = subject
        return proceed()
    }

    override suspend fun proceedWith(subject: TSubject): TSubject {
        this.subject = subject
        return proceed()
    }
}
