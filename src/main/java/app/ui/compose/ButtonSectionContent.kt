/*
 * Provides two unrelated composable bodies behind one four-argument function, chosen by kind,
 * which each constructor fixes: 0 for button content and 1 for a boxed product row. The fields are
 * untyped slots whose meaning depends on kind, and invoke casts them back, so one slot holds a
 * colour scheme or size in one case and click callbacks in the other. Kind 0 is the body handed to
 * an animated content transition, where the boolean argument picks the loading indicator. Kind 1
 * builds a layout node by hand and places the product row inside it.
 */
package app.ui.compose

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.x0_2
import app.animation.AnimatedContentScope
import app.collection.model.ProductSummary
import app.collection.rows.ProductRows
import app.functions.ComposableFunction2
import app.material.ProgressIndicators
import app.node.NodeSetters
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.ComposerUtils
import app.ui.Alignment
import app.ui.ComposedModifier
import app.ui.Modifier
import app.theme.Spacing

/**
 * Either the animated button content (loading indicator or label row) or a boxed product row, selected by [kind].
 */
class ButtonSectionContent : ComposableFunction2 {
    /**
     * 0 means the button-content constructor ran and 1 the product-row one; invoke treats every
     * non-zero value as the product row.
     */
    val kind: Int
    val value: Any?
    val config: Any?
    val label: String
    /**
     * Holds the leading content for kind 0 and the second action for kind 1; contentSecond
     * likewise holds the trailing content or the third action.
     */
    val contentFirst: Function<*>?
    val contentSecond: Function<*>?
    val changedFlags: Int

    constructor(
        colors: TcgButtonColors,
        style: ButtonSize,
        label: String,
        leadingContent: Function2<*, *, *>?,
        trailingContent: Function2<*, *, *>?,
        changedFlags: Int
    ) {
        kind = 0
        value = colors
        config = style
        this.label = label
        contentFirst = leadingContent
        contentSecond = trailingContent
        this.changedFlags = changedFlags
    }

    /**
     * Stores the first action in config and the second and third actions in the two content slots,
     * which invoke reads back in the same order.
     */
    constructor(
        summary: ProductSummary,
        label: String,
        changedFlags: Int,
        onFirstAction: Function0<*>?,
        onSecondAction: Function0<*>?,
        onThirdAction: Function0<*>?
    ) {
        kind = 1
        value = summary
        this.label = label
        this.changedFlags = changedFlags
        config = onFirstAction
        contentFirst = onSecondAction
        contentSecond = onThirdAction
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        if (kind == 0) {
            val colors = value as TcgButtonColors
            val style = config as ButtonSize
            val leadingContent = contentFirst as Function2<*, *, *>?
            val trailingContent = contentSecond as Function2<*, *, *>?
            val scope = p1 as AnimatedContentScope
            // True selects the progress indicator, sized by style.indicatorSize and tinted with
            // the colour scheme's background colour; false selects the label row. No change-flag
            // check is made, so this branch composes on every call.
            val isContent = p2 as Boolean
            val composer = p3 as Composer
            if (isContent) {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1187949191)
                val indicatorColor = colors.backgroundColor
                ProgressIndicators.circular(
                    x0_2.j(
                        Modifier.Companion,
                        style.indicatorSize
                    ),
                    indicatorColor,
                    2f,
                    0L,
                    0,
                    0.0f,
                    composerImpl,
                    384,
                    56
                )
                composerImpl.end(false)
            } else {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1188214892)
                val textStyle = style.textStyle
                LegalityComponents.legalityRow(
                    label,
                    textStyle,
                    leadingContent,
                    trailingContent,
                    changedFlags,
                    composerImpl,
                    0
                )
                composerImpl.end(false)
            }
        } else {
            val summary = value as ProductSummary
            val onFirstAction = config as Function0<*>?
            val onSecondAction = contentFirst as Function0<*>?
            val onThirdAction = contentSecond as Function0<*>?
            val BoxLayout = p1 as Modifier
            val composer = p3 as Composer
            var changed = p4 as Int
            if (changed and 6 == 0) changed = changed or if ((composer as ComposerImpl).changed(BoxLayout)) 4 else 2
            val composerImpl = composer as ComposerImpl
            // The body may be skipped only when the flags masked with 131 equal 130, for example
            // when the modifier was reported unchanged (2) and bit 128 is set.
            if (composerImpl.shouldExecute(changed and 1, changed and 131 != 130)) {
                val containerModifier =
                    c_2.C(BoxLayout, Spacing.itemStartPadding, 0.0f, 0.0f, 0.0f, 14)
                // The measure policy for the wrapping node is built from Alignment.Center.
                val columnMeasurePolicy = n_2.d(Alignment.Center, false)
                val hashCode = composerImpl.compoundKeyHash.hashCode()
                val locals = composerImpl.currentCompositionLocalMap()
                val composedModifier = ComposedModifier.materializeModifier(composerImpl, containerModifier)
                val nodeFactory = NodeSetters.nodeFactory
                // The node must be opened before any property is set: a new one is created while
                // the composer is inserting, otherwise the existing node is reused. The matching
                // end(true) below closes it after the row is emitted.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // Measure policy, locals and key hash are written before reconcile runs the
                // after-update hook, and the materialized modifier is applied last.
                ComposerUtils.set(
                    composerImpl,
                    columnMeasurePolicy,
                    NodeSetters.setMeasurePolicy
                )
                ComposerUtils.set(
                    composerImpl,
                    locals,
                    NodeSetters.setLocals
                )
                ComposerUtils.setInt(
                    composerImpl,
                    hashCode,
                    NodeSetters.setKeyHash
                )
                ComposerUtils.reconcile(composerImpl, NodeSetters.afterUpdate)
                ComposerUtils.set(
                    composerImpl,
                    composedModifier,
                    NodeSetters.setModifier
                )
                // The product row is the node's only child and receives the summary's product
                // together with the label, the flags and the three actions in constructor order.
                ProductRows.productRow(
                    summary.product,
                    label,
                    changedFlags,
                    onFirstAction,
                    onSecondAction,
                    onThirdAction,
                    null,
                    false,
                    composerImpl,
                    0,
                    192
                )
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
        }
        return Unit
    }
}
