/*
 * Builds a cold flow that, each time it is collected, finds or creates one shared flow for a key
 * in a registry and emits it as its only value.
 */
package app.paging

import app.cache.CachedFlowAction
import app.dispatch4.IoDispatcher
import app.flow2.shareInBackgroundDefault
import com.google.firebase.messaging.z_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Emits the shared flow for [key], creating and caching it under the registry's lock on first use. */
@Suppress("UNCHECKED_CAST")
fun createCachedFlow(registry: z_2, key: Any?): Flow<Flow<Any?>> = flow {
    val cachedFlow = (registry.c as Mutex).withLock {
        val cacheMap = registry.d as LinkedHashMap<Any?, Any?>
        var entry = cacheMap[key]
        // The source function runs only on the first lookup of a key, and later collections reuse
        // the stored shared flow. Because the check and the insert happen inside one withLock
        // block, concurrent collectors cannot each build their own upstream.
        if (entry == null) {
            val source = (registry.b as (Any?) -> Flow<Any?>).invoke(key)
            entry = shareInBackgroundDefault(
                md.p_2(source, CachedFlowAction(registry, key, null)),
                registry.a as IoDispatcher
            )
            cacheMap[key] = entry
        }
        entry as Flow<Any?>
    }
    emit(cachedFlow)
}
