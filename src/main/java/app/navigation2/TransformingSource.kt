package app.navigation2

import app.lambdas2.LambdaDispatcher
import app.runtime.Relay

/**
 * A SubscribableSource backed by a relay. Transformers registered via
 * [addTransformer] are pushed to the relay's subscribers.
 */
class TransformingSource<T> : SubscribableSource<T> {

    private val relay = Relay<Any?>()

    override fun subscribe(observer: LambdaDispatcher<Any?>): Subscription {
        return relay.subscribe(observer)
    }

    /**
     * Pushes [transformer] together with its [onComplete] callback to the subscribers.
     */
    fun addTransformer(
        transformer: (Any?) -> Any?,
        onComplete: (Any?, Any?) -> Any?
    ) {
        // The transformer and its callback travel as one value, so each subscriber receives them
        // together.
        relay.add(TransformAndComplete(transformer, onComplete))
    }
}
