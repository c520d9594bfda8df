/*
 * Adapts a one-argument callback to typed events chosen by kind: it casts the event, often wraps a
 * product's dimensions or key in an increase, decrease or other value, calls the callback and
 * returns Unit. Kinds 17, 25 and 27 return something else, and unlisted kinds take an optional
 * Uri.
 */
package app.scan

import android.net.Uri
import androidx.compose.ui.platform.InspectorInfo
import app.collection2.CardOptions
import app.collection2.QuantityPicker
import app.collection3.ProductDetails
import app.collection3.ProductKey
import app.collection5.ProductItem
import app.collection5.ProductItemMenuData
import app.collection5.toDimensions
import app.flow2.ScrollDirection
import bytes.ByteSource
import flow.chain.CallbackEvent
import flow.chain.GlobalCallbacks
import flow.chain.SnapshotContext
import game.category.GameCategory
import ids.LongIds
import model.DecreaseAction
import model.IncreaseAction

class MappingFunction(
    private val kind: Int,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Any? {

    /**
     * An event of the wrong type for its kind throws ClassCastException at the cast, and nothing
     * here catches it.
     */
    override fun invoke(event: Any?): Any? = when (kind) {
        0 -> {
            // Kinds 0, 9, 14 and 21 share this increase mapping; kinds 1, 10, 15 and 22 share the
            // decrease mapping.
            callback(IncreaseAction((event as ProductItem).toDimensions()))
            Unit
        }
        1 -> {
            callback(DecreaseAction((event as ProductItem).toDimensions()))
            Unit
        }
        2 -> {
            callback(CategorySelection(event as GameCategory))
            Unit
        }
        3 -> {
            callback(event as ProductDetails)
            Unit
        }
        4 -> {
            // Unlike kind 0, the key is wrapped as is, without toDimensions.
            callback(IncreaseAction(event as ProductKey))
            Unit
        }
        5 -> {
            callback(DecreaseAction(event as ProductKey))
            Unit
        }
        6 -> {
            callback((event as String))
            Unit
        }
        7 -> {
            callback((event as ProductItem).toDimensions())
            Unit
        }
        8 -> {
            callback(event as ProductItem)
            Unit
        }
        9 -> {
            callback(IncreaseAction((event as ProductItem).toDimensions()))
            Unit
        }
        10 -> {
            callback(DecreaseAction((event as ProductItem).toDimensions()))
            Unit
        }
        11 -> {
            callback((event as ProductItem).toDimensions())
            Unit
        }
        12 -> {
            callback((event as String))
            Unit
        }
        13 -> {
            // The nullable cast lets a null event reach the callback as null.
            callback(event as LongIds?)
            Unit
        }
        14 -> {
            callback(IncreaseAction((event as ProductItem).toDimensions()))
            Unit
        }
        15 -> {
            callback(DecreaseAction((event as ProductItem).toDimensions()))
            Unit
        }
        16 -> {
            callback((event as ProductItem).toDimensions())
            Unit
        }
        17 -> {
            // The callback must return a SnapshotContext; otherwise the cast throws before any id
            // is recorded.
            val result = callback(event as CallbackEvent) as SnapshotContext
            // The lock serializes this read-modify-write of the shared openIds, so concurrent
            // calls cannot overwrite each other's additions.
            synchronized(GlobalCallbacks.lock) {
                GlobalCallbacks.openIds = GlobalCallbacks.openIds.including(result.id)
            }
            result
        }
        18 -> {
            callback(event as ProductKey)
            Unit
        }
        19 -> {
            // The first enum constant gives true and the second gives false; any further constant
            // would throw.
            val v = when ((event as ScrollDirection).ordinal) {
                0 -> true
                1 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            callback(v)
            Unit
        }
        20 -> {
            val product = event as ProductItem
            callback(QuantityPicker(product.toDimensions(), product.quantity))
            Unit
        }
        21 -> {
            callback(IncreaseAction((event as ProductItem).toDimensions()))
            Unit
        }
        22 -> {
            callback(DecreaseAction((event as ProductItem).toDimensions()))
            Unit
        }
        23 -> {
            callback((event as ProductItem).toDimensions())
            Unit
        }
        24 -> {
            callback(CardOptions(event as ProductItemMenuData))
            Unit
        }
        // The callback's result is returned here, not Unit.
        25 -> callback(event as Long)
        26 -> {
            (event as InspectorInfo).run {
                name = "offset"
                // The callback function itself is stored as the property, not a result of calling
                // it.
                properties["offset"] = callback
            }
            Unit
        }
        27 -> {
            val buf = event as ByteSource
            // feeds every remaining byte to the callback
            while (!buf.exhausted()) {
                // For example, three unread bytes lead to three calls, and then true is returned.
                callback(buf.readByte())
            }
            true
        }
        28 -> {
            callback((event as ProductItem).toDimensions())
            Unit
        }
        else -> {
            // A null event does nothing; a non-null event must be a Uri and reaches the callback
            // as its string form.
            event?.let { val v = it as Uri; callback(v.toString()) }
            Unit
        }
    }
}
