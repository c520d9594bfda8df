/*
 * Five composable bodies sit behind one invoke entry, each picked by `kind` and taking a composer
 * plus changed bits. Kinds 0, 1 and 2 emit a layout node through the same steps. They start a
 * reusable node, create it or reuse it, set the measure policy, locals, composite key hash and
 * modifier, run the child content, and close with end(true). Kind 3 draws a Button with the
 * captured String, and kind 4 or higher renders the captured Child through ScreenComposables.
 * ComposeBranch creates kinds 3 and 4. Each body skips to the group end when it is not to run.
 */
package app.ui

import app.actions.SemanticsConfig
import app.lambda.ComposeNodeSetters
import app.modifier.Alignment
import app.modifier.BoxLayout
import app.modifier.EmptyModifier
import app.nav.Child
import app.runtime.ComposeState
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.runtime.ComposerUtils
import app.runtime.MutableState
import app.dordalio.TextFormatter
import app.ui.compose.DispatchFunction
import collections.persistent.ComposableLambda
import screens.ScreenComposables

// Composable lambdas taking (composer, changed) merged into one class; [kind] selects the body.
class ComposeContent(
    val kind: Int,
    val captured: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch builds on EmptyModifier and casts the composer to ComposerImpl, so a composer
     * of another type fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composerTag = p1 as Composer?
        val changedTag = p2 as Number
        val modifier = EmptyModifier
        val c = captured
        when (kind) {
        0 -> {
            composerTag as ComposerImpl
            val dirtyFlags = changedTag.toInt()
            // Changed bits whose low two equal 2 make skippable false; any other value, such as 0,
            // makes it true.
            val skippable = (dirtyFlags and 3) != 2
            val enabled = composerTag.shouldExecute((dirtyFlags and 1), skippable)
            if (enabled) {
                val content = c as ComposableLambda
                val policy = androidx.compose.foundation.layout.t_2.a(
                    androidx.compose.foundation.layout.h_2.c,
                    Alignment.start,
                    composerTag,
                    0,
                )
                // The compound key hash is read before the node starts so it can be compared with
                // the value stored on the previous pass.
                val compositeKeyHash = composerTag.compoundKeyHash.hashCode()
                val localMap = composerTag.currentLocals()
                val materialized = BoxLayout.materialize(composerTag, modifier)
                val factory = ComposeNodeSetters.constructor
                composerTag.startReusableNode()
                // A new node is created only while the composer is inserting; on recomposition the
                // existing node is reused.
                if (composerTag.inserting) {
                    composerTag.createNode(factory)
                } else {
                    composerTag.useNode()
                }
                ComposerUtils.set(composerTag, policy, ComposeNodeSetters.setMeasurePolicy)
                ComposerUtils.set(composerTag, localMap, ComposeNodeSetters.setLocals)
                val uiConstant = ComposeNodeSetters.setCompositeKeyHash
                // The || short-circuits, so nextSlot is read only when not inserting. The hash is
                // written on insertion or when the stored value differs from the current one.
                val needSet = composerTag.inserting || composerTag.nextSlot() != compositeKeyHash
                if (needSet) {
                    TextFormatter.applyKeyHash(compositeKeyHash, composerTag, compositeKeyHash, uiConstant)
                }
                ComposerUtils.set(composerTag, materialized, ComposeNodeSetters.setModifier)
                // The captured content runs inside this node with changed value 6, and end(true)
                // then closes the node group.
                content.call(androidx.compose.foundation.layout.w.a, composerTag, 6)
                composerTag.end(true)
            } else {
                composerTag.skipToGroupEnd()
            }
            return Unit
        }
        1 -> {
            composerTag as ComposerImpl
            val dirtyFlags = changedTag.toInt()
            val card = c as RowItem
            val skippable = (dirtyFlags and 3) != 2
            val enabled = composerTag.shouldExecute((dirtyFlags and 1), skippable)
            if (enabled) {
                // Kind 1 lays out the captured RowItem. Its modifier chain takes 1f, the card's
                // padding, Metrics.itemHeight and a SemanticsConfig, in that order.
                val chained = androidx.compose.foundation.layout.x0_2.c(modifier, 1f)
                val padded = androidx.compose.foundation.layout.c_2.J(chained, card.padding)
                val vertical = androidx.compose.foundation.layout.x0_2.b(padded, 0f, Metrics.itemHeight, 1)
                val selectable = androidx.compose.ui.semantics.p_2.b(vertical, false, SemanticsConfig(23))
                val rowPolicy = androidx.compose.foundation.layout.h_2.a
                val spacing = androidx.compose.foundation.layout.h_2.g(Metrics.itemSpacing)
                val alignment = Alignment.centerVertically
                val content = card.content
                // Children are spaced by Metrics.itemSpacing and aligned with centerVertically.
                val cardPolicy = androidx.compose.foundation.layout.s0_2.a(spacing, alignment, composerTag, 54)
                val compositeKeyHash = composerTag.compoundKeyHash.hashCode()
                val localMap = composerTag.currentLocals()
                val materialized = BoxLayout.materialize(composerTag, selectable)
                val factory = ComposeNodeSetters.constructor
                composerTag.startReusableNode()
                if (composerTag.inserting) {
                    composerTag.createNode(factory)
                } else {
                    composerTag.useNode()
                }
                ComposerUtils.set(composerTag, cardPolicy, ComposeNodeSetters.setMeasurePolicy)
                ComposerUtils.set(composerTag, localMap, ComposeNodeSetters.setLocals)
                val uiConstant = ComposeNodeSetters.setCompositeKeyHash
                val needSet = composerTag.inserting || composerTag.nextSlot() != compositeKeyHash
                if (needSet) {
                    TextFormatter.applyKeyHash(compositeKeyHash, composerTag, compositeKeyHash, uiConstant)
                }
                ComposerUtils.set(composerTag, materialized, ComposeNodeSetters.setModifier)
                // The card's own content runs as this node's children.
                content.call(androidx.compose.foundation.layout.v0_2.a, composerTag, 6)
                composerTag.end(true)
            } else {
                composerTag.skipToGroupEnd()
            }
            return Unit
        }
        2 -> {
            composerTag as ComposerImpl
            val dirtyFlags = changedTag.toInt()
            val skippable = (dirtyFlags and 3) != 2
            val enabled = composerTag.shouldExecute((dirtyFlags and 1), skippable)
            if (enabled) {
                // The semantics callback is remembered once with no key, so every pass reuses the
                // same DispatchFunction.
                var cached = composerTag.nextSlot()
                if (cached === ComposerEmpty.marker) {
                    cached = DispatchFunction(11)
                    composerTag.updateRememberedValue(cached)
                }
                val placeholderId = cached as Function1<Any?, Unit>
                val unselectable = androidx.compose.ui.semantics.p_2.b(modifier, false, placeholderId)
                val state: MutableState<*> = c as ComposeState<*>
                val boxPolicy = androidx.compose.foundation.layout.n_2.d(Alignment.topStart, false)
                val compositeKeyHash = composerTag.compoundKeyHash.hashCode()
                val localMap = composerTag.currentLocals()
                val materialized = BoxLayout.materialize(composerTag, unselectable)
                val factory = ComposeNodeSetters.constructor
                composerTag.startReusableNode()
                if (composerTag.inserting) {
                    composerTag.createNode(factory)
                } else {
                    composerTag.useNode()
                }
                ComposerUtils.set(composerTag, boxPolicy, ComposeNodeSetters.setMeasurePolicy)
                ComposerUtils.set(composerTag, localMap, ComposeNodeSetters.setLocals)
                val uiConstant = ComposeNodeSetters.setCompositeKeyHash
                val needSet = composerTag.inserting || composerTag.nextSlot() != compositeKeyHash
                if (needSet) {
                    TextFormatter.applyKeyHash(compositeKeyHash, composerTag, compositeKeyHash, uiConstant)
                }
                ComposerUtils.set(composerTag, materialized, ComposeNodeSetters.setModifier)
                // The content is read from the captured state on each run, so storing a new lambda
                // in that state changes what the box shows. It is invoked with changed 0.
                val content = state.value as Function2<Any?, Any?, Any?>
                content.invoke(composerTag, 0)
                composerTag.end(true)
            } else {
                composerTag.skipToGroupEnd()
            }
            return Unit
        }
        3 -> {
            composerTag as ComposerImpl
            val dirtyFlags = changedTag.toInt()
            val next = c
            val skippable = (dirtyFlags and 3) != 2
            val enabled = composerTag.shouldExecute((dirtyFlags and 1), skippable)
            if (enabled) {
                // Only the captured String is supplied; every other parameter is null, 0 or false.
                Button.render(
                    next as String,
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composerTag,
                    0,
                    0,
                    262142,
                )
            } else {
                composerTag.skipToGroupEnd()
            }
            return Unit
        }
        else -> {
            // Kind 4 and any higher kind skip only when the low two bits equal 2 and the composer
            // reports isSkipping. Otherwise they render the captured Child.
            if ((changedTag.toInt() and 3) == 2 && (composerTag as ComposerImpl).isSkipping()) {
                composerTag.skipToGroupEnd()
            } else {
                val row = c as Child
                ScreenComposables.instance.render(row, composerTag, 0)
            }
            return Unit
        }
        }
    }
}
