/*
 * Turns an integer index into a coroutine dispatcher by looking up one of four Firebase-qualified
 * Executor bindings in the component container and wrapping it. Index 0 picks Background, 1 picks
 * Lightweight, 2 picks Blocking, and any other value picks UiThread. The companion object holds
 * one ready-made factory for each of the indices 0 to 3.
 */
package app.concurrency2

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/** Provides coroutine dispatchers backed by the qualified [Executor] bindings of the container. */
class ExecutorFactory(private val index: Int) : ComponentFactory<Any> {
    /**
     * The result is typed as Any, so callers get no static type. The executor is looked up and
     * wrapped again each time the container calls create.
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

    companion object {
        @JvmField val firstFactory = ExecutorFactory(0)
        @JvmField val secondFactory = ExecutorFactory(1)
        @JvmField val thirdFactory = ExecutorFactory(2)
        @JvmField val fourthFactory = ExecutorFactory(3)
    }
}
