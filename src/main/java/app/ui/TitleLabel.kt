/*
 * Wraps the caller's content in a tooltip box, inside a layout node built in a restart group.
 * drawTitle remembers a TooltipPositionProvider keyed on the tooltip spacing in pixels and a
 * TooltipState keyed on the shared mutex. It passes both, together with a tooltip from
 * ComposeBranch kind 0 holding a resolved string, to Tooltips.tooltipBox. When the group closes,
 * it stores a RecomposeLambda holding the same content and changed bits as the group's update
 * block.
 */
package app.ui

import app.animation.AnimationDefaults
import app.animation.Easings
import app.animation.TweenSpec
import app.lambda.ComposeNodeSetters
import app.modifier.Alignment
import app.modifier.BoxLayout
import app.resources.MutexHolder
import app.resources.Strings
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.runtime.ComposerUtils
import app.dordalio.TextFormatter
import app.unit.Density
import collections.persistent.ComposableLambda
import collections.persistent.ComposableLambdas

val springSpec: TweenSpec<Float> = AnimationDefaults.tween(300, 0, Easings.standard)

fun drawTitle(
    content: ComposableLambda,
    composer: Composer?,
    changed: Int,
) {
    val skipping = composer as ComposerImpl
    skipping.startRestartGroup(1033612924)
    // skippable is false only when changed masked with 0x13 equals 18; changed 0 lets
    // shouldExecute decide with skipping allowed.
    if (skipping.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
        val labelText = Strings.resolve(skipping, 2131755539)
        val gap = Alignment.centerHorizontally
        val spacedBy = androidx.compose.foundation.layout.N_2(gap)
        val rowPolicy = androidx.compose.foundation.layout.n_2.d(Alignment.topStart, false)
        val compositeKeyHash = skipping.compoundKeyHash.hashCode()
        val localMap = skipping.currentLocals()
        val materialize = BoxLayout.materialize(skipping, spacedBy)
        val factory = ComposeNodeSetters.constructor
        skipping.startReusableNode()
        if (skipping.inserting) skipping.createNode(factory) else skipping.useNode()
        ComposerUtils.set(skipping, rowPolicy, ComposeNodeSetters.setMeasurePolicy)
        ComposerUtils.set(skipping, localMap, ComposeNodeSetters.setLocals)
        val config = ComposeNodeSetters.setCompositeKeyHash
        if (skipping.inserting || skipping.nextSlot() != compositeKeyHash) {
            TextFormatter.applyKeyHash(compositeKeyHash, skipping, compositeKeyHash, config)
        }
        ComposerUtils.set(skipping, materialize, ComposeNodeSetters.setModifier)
        val tooltipPadding = TooltipMetrics.padding
        val spacing = Tooltips.spacing
        // Tooltips.spacing is rounded to whole pixels. A new TooltipPositionProvider is built only
        // when that pixel count changes, or on the first pass.
        val spacingPx = (skipping.consume(androidx.compose.ui.platform.l0_2.h) as Density).roundToPx(spacing)
        val spacingChanged = skipping.changedInt(spacingPx)
        var providerSlot = skipping.nextSlot()
        val idValue = ComposerEmpty.marker
        if (spacingChanged || providerSlot === idValue) {
            providerSlot = TooltipPositionProvider(spacingPx)
            skipping.updateRememberedValue(providerSlot)
        }
        val positionProvider = providerSlot as TooltipPositionProvider
        val titleContentState = ComposableLambdas.remember(2059851063, ComposeBranch(0, labelText), skipping)
        val mutex = MutexHolder.shared
        // The results are joined with or rather than ||, so both comparisons always run and each
        // reads its slot in the same order.
        val shallInvalidate = skipping.changedBoolean(false) or skipping.changed(mutex)
        var stateSlot = skipping.nextSlot()
        if (shallInvalidate || stateSlot === idValue) {
            stateSlot = TooltipState(mutex)
            skipping.updateRememberedValue(stateSlot)
        }
        Tooltips.tooltipBox(
            positionProvider,
            titleContentState,
            stateSlot as TooltipState,
            null,
            false,
            content,
            skipping,
            100663344,
        )
        skipping.end(true)
    } else {
        skipping.skipToGroupEnd()
    }
    // endRestartGroup can return null. Only when it returns a scope is the RecomposeLambda
    // attached.
    val end = skipping.endRestartGroup()
    if (end != null) {
        end.updateBlock = RecomposeLambda(content, changed, 0)
    }
}
