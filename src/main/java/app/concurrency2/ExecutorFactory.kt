package app.concurrency2

import E6.ComponentContainer
import Q6.Background
import Q6.Blocking
import Q6.Lightweight
import Q6.UiThread
import R6.ComponentFactory
import R6.Qualified
import jd.asCoroutineDispatcher
import java.util.concurrent.Executor

/** Provides coroutine dispatchers backed by the qualified [Executor] bindings of the container. */
class ExecutorFactory(private val index: Int) : ComponentFactory<Any> {
    /**
     * Index 0 selects the Background executor, 1 Lightweight, 2 Blocking, and any other value the
     * UiThread executor. Each call wraps whatever executor the container returns.
     */
    override fun create(container: ComponentContainer): Any =
        when (index) {
            0 ->
                container
                    .get(
                        Qualified(
                            Background::class.java,
                            Executor::class.java,
                        ),
                    ).asCoroutineDispatcher()
            1 ->
                container
                    .get(
                        Qualified(
                            Lightweight::class.java,
                            Executor::class.java,
                        ),
                    ).asCoroutineDispatcher()
            2 ->
                container
                    .get(
                        Qualified(
                            Blocking::class.java,
                            Executor::class.java,
                        ),
                    ).asCoroutineDispatcher()
            else ->
                container
                    .get(
                        Qualified(
                            UiThread::class.java,
                            Executor::class.java,
                        ),
                    ).asCoroutineDispatcher()
        }

    /**
     * These are the four shared instances, one per executor qualifier, in index order.
     */
    companion object {
        @JvmField val firstFactory = ExecutorFactory(0)
        @JvmField val secondFactory = ExecutorFactory(1)
        @JvmField val thirdFactory = ExecutorFactory(2)
        @JvmField val fourthFactory = ExecutorFactory(3)
    }
}
