/*
 * Holds one value under a lock and pushes each new value to active observers, looping until the
 * last value delivered is the current one, even when setValue runs again during delivery. The
 * isNotifying flag lets only one caller run the delivery loop; nested or concurrent setters store
 * their value and return. New observers start inactive, are fed values until a read stays stable,
 * then become active so setValue includes them.
 */
package app.util.observable

import com.arkivanov.decompose.Cancellation as Subscription

class ObservableState(initialValue: Any) {
    @JvmField
    val lock = Any()

    @JvmField
    var value: Any = initialValue

    @JvmField
    var isNotifying = false

    /**
     * Replaced rather than mutated, so a snapshot taken under the lock can be iterated outside it.
     */
    @JvmField
    var observers: Map<(Any) -> Unit, Boolean> = emptyMap()

    fun getValue(): Any = synchronized(lock) { value }

    fun setValue(newValue: Any) {
        synchronized(lock) {
            value = newValue
            if (isNotifying) return
            isNotifying = true
        }

        while (true) {
            val (v, entries) = synchronized(lock) { value to observers }

            for ((observer, isProcessing) in entries) {
                if (isProcessing) observer(v)
            }

            val converged = synchronized(lock) {
                // Identity check: if another setValue replaced the value during delivery, the loop
                // repeats with the newer one. Example: setting A, an observer sets B, so B is
                // delivered next.
                if (v === value) {
                    isNotifying = false
                    true
                } else {
                    false
                }
            }
            if (converged) return
        }
    }

    fun observe(observer: (Any) -> Unit): Subscription {
        val shouldObserve = synchronized(lock) {
            if (observers.containsKey(observer)) return@synchronized false
            observers = observers + (observer to false)
            true
        }

        if (shouldObserve) {
            // Deliver the current value until it stays unchanged, then mark the observer as active.
            while (true) {
                val v = synchronized(lock) { value }
                observer(v)
                val shouldRequery = synchronized(lock) {
                    if (observers.containsKey(observer)) {
                        if (v === value) {
                            observers = observers + (observer to true)
                            true
                        } else {
                            false
                        }
                    } else {
                        // A subscription cancelled during delivery lands here and ends the loop
                        // without re-adding the observer.
                        true
                    }
                }
                if (shouldRequery) break
            }
        }

        return Subscription { synchronized(lock) { observers = observers - observer } }
    }
}
