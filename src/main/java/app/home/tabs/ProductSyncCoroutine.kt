package app.home.tabs

import callbacks.NoOpCallback
import kotlinx.coroutines.CoroutineScope
import pager.FetchEffect
import runtime.RuntimeSink

// Queues a page update that keeps the current selection and replaces the items with [products].
internal class ProductSyncCoroutine(val owner: MainTabsComponent, val products: List<Any?>) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Kind 0 reads the selected page when the update is applied, so a selection made while the
		// update waits in the queue is kept.
		val source = owner.childPagesSource
		val transformer = ScreenEffectHandler(0, products, owner)
		val onComplete = NoOpCallback(0.toByte(), 9)
		(source.queue as RuntimeSink).send(FetchEffect(transformer, onComplete))
	}
}
