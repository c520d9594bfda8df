package app.pipeline

import kotlinx.coroutines.CoroutineScope

/**
 * The handle each interceptor receives. context stays the same for a run, while subject can be
 * replaced during it through proceedWith or execute.
 */
public abstract class PipelineContext<TSubject : Any, out TContext : Any>(
    public val context: TContext
) : CoroutineScope {
    /**
     * Returns the current subject.
     *
     * It's defined by the current execution, and could be changed
     * using [execute] or [proceedWith].
     */
    public abstract val subject: TSubject

    /**
     * Proceeds the current flow with the specified [subject].
     * After the execution of the rest pipeline ends, `this` call returns and pipeline execution continues.
     */
    public abstract suspend fun proceedWith(subject: TSubject): TSubject

    /**
     * Proceeds the current flow and returns resulting subject.
     * After the execution of the rest pipeline ends, `this` call returns and pipeline execution continues.
     */
    public abstract suspend fun proceed(): TSubject

    /**
     * Executes the whole pipeline from scratch.
     */
    public abstract suspend fun execute(subject: TSubject): TSubject
}
