package app.paging

import app.cache.FlowWrapper
import app.flow2.RetryDelayContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/** Emits the values of the most recent inner flow, dropping the previous one. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<Flow<T>>.flattenLatestFlow(): Flow<T> = transformLatest { emitAll(it) }

/** Wraps each value in a result without error, keeping only the most recent one. */
@OptIn(ExperimentalCoroutinesApi::class)
fun Flow<Any?>.latestAsResult(): Flow<Any?> =
    transformLatest { emitAll(FlowWrapper(RetryDelayContinuation(null, it))) }
