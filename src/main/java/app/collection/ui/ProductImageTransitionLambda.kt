/*
 * Provides the content lambdas for the product image screen, chosen by variant and fed the two
 * captured values first and second. Variants 0 and 1 pick content for the image section state and
 * the list section state. Variant 2 shows the flip button or a spacer of its last height, variant
 * 3 draws the header bar, and any other variant applies a pan and zoom gesture to a zoom state.
 * Each composable branch runs inside its own replace group, so switching state swaps that group's
 * content. Variant 2 shares heightPx between its branches: the button branch hands it to a size
 * callback, and the hidden branch reads it to size the spacer.
 */
package app.collection.ui

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.l0_2
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.components.HeaderBar
import app.detailsstate.ImageSectionError
import app.detailsstate.ImageSectionLoaded
import app.detailsstate.ImageSectionLoading
import app.detailsstate.ImageSectionState
import app.detailsstate.ListSectionEmpty
import app.detailsstate.ListSectionLoaded
import app.detailsstate.ListSectionLoading
import app.detailsstate.ListSectionState
import app.theme.Dimens
import app.header.VisibleHeader
import app.layoututil.DensityConversion
import app.stateutil.IntStateUpdater
import app.util.StringResources
import app.zoom.ZoomDefaults
import app.zoom.ZoomState
import com.lannotec.lannotec.collection.productimage.FlipButton
import com.lannotec.lannotec.collection.productimage.ProductImageTestTag
import com.lannotec.lannotec.core.testTag

/**
 * Shared implementation of several four-argument lambdas; [variant] selects which one runs.
 */
class ProductImageTransitionLambda(
    val variant: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // p1 is ignored in every variant, and p4 is read only by variant 3.
        when (variant) {
            0 -> {
                val firstCallback = first as Function1<*, *>
                val secondCallback = second as Function1<*, *>
                val targetState = p2 as ImageSectionState
                val composer = p3 as Composer
                // Loading and error are matched by equality and loaded by type, because the loaded
                // state carries data passed on below. Any other state opens and closes an empty
                // group, then throws NoWhenBranchMatchedException.
                if (targetState == ImageSectionLoading) {
                    composer.startReplaceGroup(2107011288)
                    ImageLoadingContent(composer, 0)
                    composer.endReplaceGroup()
                } else if (targetState == ImageSectionError) {
                    composer.startReplaceGroup(2107012822)
                    ImageErrorContent(composer, 0)
                    composer.endReplaceGroup()
                } else {
                    if (targetState !is ImageSectionLoaded) {
                        composer.startReplaceGroup(2107009916)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceGroup(2107014587)
                    ImageLoadedContent(targetState, firstCallback, secondCallback, null, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                val onItemClick = first as Function1<*, *>
                val listModifier = second as Modifier
                val targetState = p2 as ListSectionState
                val composer = p3 as Composer
                // An empty list shows a message loaded from a string resource in place of the
                // list.
                if (targetState == ListSectionEmpty) {
                    composer.startReplaceGroup(140757584)
                    MessageText(StringResources.getString(composer, 2131755715), x0_2.c(Modifier, 1.0f), composer, 48)
                    composer.endReplaceGroup()
                } else if (targetState == ListSectionLoading) {
                    composer.startReplaceGroup(140764353)
                    ListLoadingContent(composer, 0)
                    composer.endReplaceGroup()
                } else {
                    if (targetState !is ListSectionLoaded) {
                        composer.startReplaceGroup(140756208)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceGroup(140765808)
                    // Only the loaded branch uses listModifier; the message and loading branches
                    // ignore it.
                    ListLoadedContent(targetState.content, onItemClick, listModifier, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            2 -> {
                val onFlip = first as Function0<*>
                val heightPx = second as MutableIntState
                val visible = p2 as Boolean
                val composer = p3 as Composer
                if (visible) {
                    composer.startReplaceGroup(-582133619)
                    // Box layout node holding the flip button
                    val boxModifier = x0_2.c(Modifier, 1.0f)
                    val measurePolicy: MeasurePolicy = n_2.d(Alignment.Center, false)
                    // The box node is built inline: the key hash, composition locals and
                    // materialized modifier are read first, then applied to the node through the
                    // updater calls below.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A node is created only when the group is first inserted. On recomposition
                    // the existing node is reused and its properties are set again, where set
                    // applies only values that differ from those already stored.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The callback is remembered only while the slot is empty, so the same
                    // instance stays in the onSizeChanged modifier across recompositions.
                    var sizeCallback = composer.rememberedValue()
                    if (sizeCallback === Composer.Empty) {
                        sizeCallback = IntStateUpdater(heightPx, 4)
                        composer.updateRememberedValue(sizeCallback)
                    }
                    FlipButton(
                        0,
                        composer,
                        c_2.C(
                            Modifier.onSizeChanged(sizeCallback as (IntSize) -> Unit),
                            0.0f, Dimens.flipButtonTopPadding, 0.0f, 0.0f, 13,
                        ).testTag(ProductImageTestTag.Button.Flip),
                        onFlip,
                    )
                    // endNode closes the node opened by startReusableNode and must come before the
                    // replace group ends.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-581687126)
                    // Spacer keeps the measured button height while the button is hidden
                    val density = composer.consume(l0_2.h) as Density
                    // A density change rebuilds the derived state, because the conversion captures
                    // the density it was created with.
                    val densityChanged = composer.changed(density)
                    var spacerHeight = composer.rememberedValue()
                    if (densityChanged || spacerHeight === Composer.Empty) {
                        // The derived state is recomputed when the state it reads changes; its
                        // value is cast to Dp and used as the spacer height below.
                        spacerHeight = derivedStateOf(DensityConversion(5, density, heightPx))
                        composer.updateRememberedValue(spacerHeight)
                    }
                    c_2.g(
                        composer,
                        x0_2.c(x0_2.d(Modifier, ((spacerHeight as State<*>).value as Dp).value), 1.0f),
                    )
                    composer.endReplaceGroup()
                }
            }
            3 -> {
                val onClose = first as Function0<*>
                val headerState = second as MutableState<*>
                val visibleHeader = p2 as VisibleHeader
                val composer = p3 as Composer
                val changed = p4 as Int
                val titleRes = visibleHeader.titleRes
                // Same bit test on the p2 argument as elsewhere: the header action is rebuilt when
                // visibleHeader is reported or found changed, while onClose is passed straight to
                // HeaderBar.
                val invalid = ((changed and 0x70) xor 0x30) > 32 && composer.changed(visibleHeader) ||
                    (changed and 0x30) == 32
                var onHeaderAction = composer.rememberedValue()
                if (invalid || onHeaderAction === Composer.Empty) {
                    onHeaderAction = kotlin.text.i(11, visibleHeader, headerState)
                    composer.updateRememberedValue(onHeaderAction)
                }
                HeaderBar(titleRes, null, onHeaderAction as Function0<*>, onClose, composer, 0, 2)
            }
            else -> {
                val pointerScope = first as PointerInputScope
                val zoomState = second as MutableState<ZoomState>
                val pan = p2 as Offset
                val zoom = p3 as Float
                val initialScale = ZoomDefaults.initialScale
                val scale = zoomState.value.scale
                val offset = zoomState.value.offset
                val size = pointerScope.size
                // Example: scale 4 with zoom 1.5 gives 6, clamped to 5; scale 1.2 with zoom 0.5
                // gives 0.6, clamped to 1.
                val newScale = (scale * zoom).coerceIn(1.0f, 5.0f)
                val newState: ZoomState
                // At scale 1 the offset resets to zero, so zooming fully back out recentres the
                // content.
                if (newScale <= 1.0f) {
                    newState = ZoomState(newScale, Offset.Zero)
                } else {
                    // Keep the zoomed content inside the bounds of the gesture area
                    val extraScale = newScale - 1.0f
                    // Content scaled by s overhangs each side by (s - 1) / 2 of the area, so width
                    // 1000 at scale 2 allows x within plus or minus 500.
                    val maxX = size.width * extraScale / 2.0f
                    val maxY = size.height * extraScale / 2.0f
                    // The pan is multiplied by the new scale before the stored offset is added:
                    // pan.x 300 and offset.x 400 at scale 2 give 1000, which is clamped to 500.
                    val x = (pan.x * newScale + offset.x).coerceIn(-maxX, maxX)
                    val y = (pan.y * newScale + offset.y).coerceIn(-maxY, maxY)
                    newState = ZoomState(newScale, Offset(x, y))
                }
                // Writing a whole new ZoomState at once lets readers see scale and offset change
                // together.
                zoomState.value = newState
            }
        }
    }
}
