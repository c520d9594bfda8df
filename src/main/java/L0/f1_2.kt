package L0

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collects [k] into [l] inside the coroutine scope it is started in.
class f1_2(
    @JvmField val k: Flow<Any?>,
    @JvmField val l: ProduceStateScope<Any?>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; values are collected into [l].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        k.collect { l.value = it }
    }
}
