package app.flow2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Collects [flow] on [dispatcher] in a scope of its own; the returned job stops the collection. */
fun <T> runOn(flow: Flow<T>, dispatcher: CoroutineDispatcher): Job = flow.launchIn(CoroutineScope(dispatcher))
