/*
 * Holds shared empty constants and inline helpers for a hash trie and a composer runtime.
 * rememberUpdated keeps one remembered holder per slot. When its callback changes, it invalidates
 * the scopes recorded on it. isReplaceableWith decides when one recompose scope may stand in for
 * another.
 */
package collections.persistent

import app.callbacks.ClickCallback
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.RecomposeScope

internal val EMPTY_STACK_TRACE = arrayOf<StackTraceElement>()

internal val EMPTY_NODE = EmptyNode(0, LongArray(0) { 0 }, arrayOf<Any?>())

/**
 * The shift is (depth % 10 * 3) + 1, so depth 2 shifts by 7 and depth 10 wraps back to 1.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun hashShift(hash: Int, depth: Int) = hash shl ((depth % 10 * 3) + 1)

@Suppress("NOTHING_TO_INLINE")
inline fun getCurrentThreadId() = Thread.currentThread().id

/**
 * The cast is unchecked, and the Int argument is always 1.
 */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(
    composer: ComposerImpl,
    composable: Function2<*, *, *>
) {
    (composable as Function2<Composer, Int, Unit>).invoke(composer, 1)
}

/**
 * The first call on an empty slot creates and remembers a valid holder. Later calls reuse that
 * holder from the slot.
 */
inline fun rememberUpdated(key: Int, callback: ClickCallback, composer: Composer): Anomaly {
    val composerImpl = composer as ComposerImpl
    val slot = composerImpl.nextSlot()
    val value = if (slot === Composer.Empty) {
        Anomaly(key, true, callback).also {
            composerImpl.updateRememberedValue(it)
        }
    } else slot as Anomaly

    // A new callback is stored even when the holder is invalid, but only a valid holder
    // invalidates and drops its single scope and every listed scope.
    if (value.callback != callback) {
        value.callback = callback

        if (!value.valid) return value

        value.scope?.also {
            it.owner?.invalidate(it, null)
            value.scope = null
        }

        value.scopes?.also {
            for (i in 0 until it.size) {
                val scope = it[i]
                scope.owner?.invalidate(scope, null)
            }
            it.clear()
        }
    }

    return value
}

// A missing or invalid scope can always be replaced; otherwise it must match the other one
fun isReplaceableWith(scope: RecomposeScope?, other: RecomposeScope): Boolean =
    scope == null || (!scope.valid || scope == other || scope.anchor == other.anchor)
