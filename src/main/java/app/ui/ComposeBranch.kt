/*
 * Six composable bodies sit behind one call entry, and the `kind` value picks which one runs. Each
 * body casts the item, the composer and the captured value to the types its branch needs. Kinds 0,
 * 4, 5 and any other value emit content and return Unit. Before running, they check the changed
 * bits and either run or skip to the group end. Kinds 1 and 3 return a Modifier, and kind 2 hands
 * a remembered ComposeContent of kind 4 to a StateHolder. Kind 0 shows a plain tooltip whose text
 * is drawn by a remembered ComposeContent of kind 3. Remembered values are read with nextSlot and
 * rebuilt only when they equal ComposerEmpty.marker or their key changed, so slot reads and
 * replace groups must keep the same order on every pass.
 */
package app.ui

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.animation.AnimationDefaults
import app.animation.Transition
import app.animation.TransitionFactory
import app.corners.CornerRadii
import app.corners.DisplayCorners
import app.corners.WindowCorners
import app.functions.Callable3
import app.geometry.Rect
import app.graphics.Color
import app.graphics.GraphicsLayers
import app.icons.MenuIcons
import app.icons.PlatformIcons
import app.insets.RoundedCorners
import app.measure.PositionModifiers
import app.menu.IconMenuItem
import app.modifier.Modifier
import app.motion.MotionKey
import app.nav.Child
import app.nav.ChildKeys
import app.runtime.ComposeState
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.runtime.ComposerUtils
import app.runtime.MutableState
import app.saveable.StateHolder
import app.theme.CornerShapes
import app.task.ExhaustiveException
import app.unit.Density
import app.unit.Dp
import app.unit.LayoutDirection
import app.views.PositionCallback
import collections.persistent.ComposableLambdas

// Composable lambdas taking three arguments merged into one class; [kind] selects the body.
class ComposeBranch(
    val kind: Int,
    val captured: Any?,
) : Callable3 {
    /**
     * Every branch casts p1 to its own item type, so a kind paired with the wrong item fails with
     * ClassCastException. p3 is read as changed bits only in kinds 0, 4, 5 and the fallback; kinds
     * 1, 2 and 3 ignore it.
     */
    override fun call(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1
        val scope = p2 as Composer?
        val changedTag = p3 as Number
        when (kind) {
        0 -> {
            val tooltipScope = item as TooltipScope
            var flags = changedTag.toInt()
            // When bits 6 are clear, the caller gave no verdict on the scope, so the composer
            // compares it itself. Bit 8 chooses changedInstance over changed, and the answer ORs
            // in 4 for changed or 2 for unchanged. For example, flags 0 with a changed scope
            // becomes 4.
            if ((flags and 6) == 0) {
                val changedItem = if ((flags and 8) == 0) {
                    (scope as ComposerImpl).changed(tooltipScope)
                } else {
                    (scope as ComposerImpl).changedInstance(tooltipScope)
                }
                val shift = if (changedItem) 4 else 2
                flags = flags or shift
            }
            val dirtyFlags = flags
            // skippable is false only when flags masked with 0x13 equal 18. Flags 4 gives 0 and so
            // true, while flags 18 gives false; shouldExecute combines this with bit 1.
            val skippable = (dirtyFlags and 0x13) != 18
            val composerTag = scope as ComposerImpl
            val enabled = composerTag.shouldExecute((dirtyFlags and 1), skippable)
            if (enabled) {
                val label = captured as String
                // The captured label becomes the tooltip text through a ComposeContent of kind 3,
                // remembered under a fixed key with this composer. The last argument forwards bits
                // 0xe of the dirty flags with 0x30000000 added.
                Tooltips.plainTooltip(
                    tooltipScope,
                    null,
                    0.0f,
                    null,
                    0L,
                    0L,
                    0.0f,
                    0.0f,
                    ComposableLambdas.remember(-999924215, ComposeContent(3, label), composerTag),
                    composerTag,
                    (dirtyFlags and 0xe) or 0x30000000,
                )
            } else {
                // skipToGroupEnd moves past this group without running the tooltip, leaving the
                // slots it wrote earlier in place.
                composerTag.skipToGroupEnd()
            }
            return Unit
        }
        // Kind 1 builds a scale-and-fade modifier from the captured Transition. Both animations
        // start from the transition's current state and aim at its target state holder.
        1 -> {
            val padding = item as Modifier
            val composerTag = scope as ComposerImpl
            composerTag.startReplaceGroup(-1498516085)
            // Scale animates with the FastSpatial spec and alpha with the FastEffects spec, both
            // resolved from MotionSchemes through this composer.
            val commitSpring = MotionSchemes.spec(MotionKey.FastSpatial, composerTag)
            val bounceSpring = MotionSchemes.spec(MotionKey.FastEffects, composerTag)
            val pressInteraction = captured as Transition<*>
            val sourceFocusInteraction = AnimationDefaults.floatConverter
            val targetMouseInteraction = pressInteraction.currentState() as Boolean
            val data = pressInteraction.targetStateHolder
            // Each value mapping sits in its own replace group, opened and closed right away.
            // Every start must keep its matching end, or the group structure differs between
            // passes.
            composerTag.startReplaceGroup(-1553362193)
            val defaultScale = 1.0f
            // The current state gives the start value: true gives 1.0 and false gives 0.8.
            val pressScale = if (targetMouseInteraction) 1.0f else 0.8f
            composerTag.end(false)
            val flaggedInput = pressScale
            val committed = data.value as Boolean
            composerTag.startReplaceGroup(-1553362193)
            // The target state gives the end value, so a transition moving from false to true
            // animates scale from 0.8 up to 1.0.
            val scaleTarget = if (committed) 1.0f else 0.8f
            composerTag.end(false)
            val animation = scaleTarget
            pressInteraction.segment()
            composerTag.startReplaceGroup(386845748)
            composerTag.end(false)
            // The transition, the start and target values, the spring and the float converter go
            // into createAnimation. Its valueState is read below to drive the layer.
            val transition = TransitionFactory.createAnimation(
                pressInteraction,
                flaggedInput,
                animation,
                commitSpring,
                sourceFocusInteraction,
                composerTag,
                196608,
            )
            val liftFraction = pressInteraction.currentState() as Boolean
            composerTag.startReplaceGroup(2073045083)
            val alphaTarget = if (liftFraction) 1.0f else 0.0f
            composerTag.end(false)
            val glowTarget = data.value as Boolean
            composerTag.startReplaceGroup(2073045083)
            // defaultScale is 1.0f, so a true target gives full alpha, matching alphaTarget above.
            val targetAlpha = if (!glowTarget) 0.0f else defaultScale
            composerTag.end(false)
            pressInteraction.segment()
            composerTag.startReplaceGroup(-281714272)
            composerTag.end(false)
            val bounceTransition = TransitionFactory.createAnimation(
                pressInteraction,
                alphaTarget,
                targetAlpha,
                bounceSpring,
                sourceFocusInteraction,
                composerTag,
                196608,
            )
            // One animated value feeds both axes, so the content scales uniformly.
            val scaleX = (transition.valueState.value as Number).toFloat()
            val scaleY = (transition.valueState.value as Number).toFloat()
            val alpha = (bounceTransition.valueState.value as Number).toFloat()
            // The layer wraps the incoming modifier. The replace group opened at the top of this
            // branch closes just after, before the return.
            val modifier = GraphicsLayers.graphicsLayer(padding, scaleX, scaleY, alpha, 0.0f, null, 131064)
            composerTag.end(false)
            return modifier
        }
        2 -> {
            // The child's key from ChildKeys scopes what the holder provides. The content is
            // ComposeContent of kind 4, which renders the child through ScreenComposables.
            val child = item as Child
            val holder = captured as StateHolder
            holder.provide(
                ChildKeys.keyOf(child),
                ComposableLambdas.remember(-433908510, ComposeContent(4, child), scope),
                scope,
                48,
            )
            return Unit
        }
        3 -> {
            // Kind 3 calls the captured function with a modifier and a DisplayCorners and returns
            // its result as a Modifier. When window corner data exists, an onPositioned callback
            // is attached to the modifier first.
            val padding = item as Modifier
            val transform = captured as Function2<Any?, Any?, Any?>
            val composerTag = scope as ComposerImpl
            composerTag.startReplaceGroup(400376964)
            val context = composerTag.consume(AndroidCompositionLocals_androidKt.b) as Context
            val density = composerTag.consume(androidx.compose.ui.platform.l0_2.h) as Density
            composerTag.startReplaceGroup(-564715838)
            val contextChanged = composerTag.changed(context)
            var cornersSlot = composerTag.nextSlot()
            val empty = ComposerEmpty.marker
            // Corner data is computed on the first pass and again only when the Context changes.
            // Below API 31, or when the WindowManager or its metrics are null, the value stays
            // null.
            if (contextChanged || cornersSlot === empty) {
                cornersSlot = null
                if (Build.VERSION.SDK_INT >= 31) {
                    val windowManager = context.getSystemService(WindowManager::class.java)
                    val metrics = windowManager?.maximumWindowMetrics
                    if (metrics != null) {
                        val insets = metrics.windowInsets
                        val topLeftCorner = RoundedCorners.topLeft(insets)
                        // Each corner radius from the window insets is converted to Dp with the
                        // current density. A corner the insets do not report stays null inside
                        // CornerRadii.
                        val topLeft = if (topLeftCorner != null) Dp(density.toDp(topLeftCorner.radius)) else null
                        val topRightCorner = RoundedCorners.topRight(insets)
                        val topRight = if (topRightCorner != null) Dp(density.toDp(topRightCorner.radius)) else null
                        val bottomRightCorner = RoundedCorners.bottomRight(insets)
                        val bottomRight =
                            if (bottomRightCorner != null) Dp(density.toDp(bottomRightCorner.radius)) else null
                        val bottomLeftCorner = RoundedCorners.bottomLeft(insets)
                        val bottomLeft =
                            if (bottomLeftCorner != null) Dp(density.toDp(bottomLeftCorner.radius)) else null
                        val radii = CornerRadii(topLeft, topRight, bottomRight, bottomLeft)
                        // Width and height of the maximum window bounds are what the element's
                        // right and bottom edges are compared against below.
                        val width = metrics.bounds.width()
                        val height = metrics.bounds.height()
                        cornersSlot = WindowCorners(radii, width, height)
                    }
                }
                // A null result is remembered as well. nextSlot then returns null rather than the
                // empty marker, so no retry happens until the Context changes.
                composerTag.updateRememberedValue(cornersSlot)
            }
            val corners = cornersSlot as WindowCorners?
            composerTag.end(false)
            val result: Modifier
            if (corners != null) {
                val view = composerTag.consume(AndroidCompositionLocals_androidKt.f) as View
                val layoutDirection = composerTag.consume(androidx.compose.ui.platform.l0_2.n) as LayoutDirection
                composerTag.startReplaceGroup(-564708426)
                // The bounds state is created once with null and has no key. It is handed to the
                // position callback together with the view.
                var boundsSlot = composerTag.nextSlot()
                if (boundsSlot === empty) {
                    boundsSlot = ComposerUtils.mutableStateOf(null)
                    composerTag.updateRememberedValue(boundsSlot)
                }
                val bounds: MutableState<*> = boundsSlot as ComposeState<*>
                composerTag.end(false)
                val rect = bounds.value as Rect?
                val displayCorners: DisplayCorners
                // Until bounds holds a Rect, a default DisplayCorners is used.
                if (rect == null) {
                    displayCorners = DisplayCorners()
                } else {
                    val radii = corners.radii
                    val width = corners.width
                    val height = corners.height
                    val left = rect.left
                    val top = rect.top
                    val right = rect.right
                    val bottom = rect.bottom
                    // A corner keeps the display radius only where the element touches that screen corner.
                    val topLeft = CornerShapes.corner(radii.topLeft, left <= 0.0f && top <= 0.0f)
                    // Example: on a 1080 by 2400 window, a Rect with left 0, top 0, right 1080 and
                    // bottom 500 gives true flags only for the two top corners.
                    val topRight = CornerShapes.corner(radii.topRight, right >= width.toFloat() && top <= 0.0f)
                    val bottomRight = CornerShapes.corner(
                        radii.bottomRight,
                        right >= width.toFloat() && bottom >= height.toFloat(),
                    )
                    val bottomLeft = CornerShapes.corner(radii.bottomLeft, left <= 0.0f && bottom >= height.toFloat())
                    // Ordinal 0 keeps the physical order, and ordinal 1 swaps left and right
                    // within each row. Any other ordinal throws ExhaustiveException.
                    val ordinal = layoutDirection.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw ExhaustiveException(0)
                        }
                        displayCorners = DisplayCorners(topRight, topLeft, bottomLeft, bottomRight)
                    } else {
                        displayCorners = DisplayCorners(topLeft, topRight, bottomRight, bottomLeft)
                    }
                }
                composerTag.startReplaceGroup(-564703049)
                val viewChanged = composerTag.changedInstance(view)
                var callbackSlot = composerTag.nextSlot()
                // The callback is rebuilt whenever a different View instance arrives, always with
                // the same bounds state.
                if (viewChanged || callbackSlot === empty) {
                    callbackSlot = PositionCallback(13, view, bounds)
                    composerTag.updateRememberedValue(callbackSlot)
                }
                val onPositioned = callbackSlot as Function1<Any?, Unit>
                composerTag.end(false)
                // onPositioned is applied before the transform runs, so the transform receives a
                // modifier that already carries the callback.
                result = transform.invoke(PositionModifiers.onPositioned(padding, onPositioned), displayCorners) as Modifier
            } else {
                // Without window corner data, no callback is attached and the transform gets
                // default corners.
                result = transform.invoke(padding, DisplayCorners()) as Modifier
            }
            // Closes the replace group opened at the start of kind 3.
            composerTag.end(false)
            return result
        }
        4 -> {
            // The color's packed Long is compared with changedLong when the caller gave no verdict
            // on it.
            val color = (item as Color).value
            var flags = changedTag.toInt()
            if ((flags and 6) == 0) {
                flags = flags or (if ((scope as ComposerImpl).changedLong(color)) 4 else 2)
            }
            val skippable = (flags and 0x13) != 18
            val composerTag = scope as ComposerImpl
            val enabled = composerTag.shouldExecute((flags and 1), skippable)
            if (enabled) {
                val menuItem = captured as IconMenuItem
                // The dirty bits are shifted left by 3 and masked with 0x70, so flags 4 reach
                // drawIcon as 32.
                MenuIcons.drawIcon(menuItem.icon, color, composerTag, (flags shl 3) and 0x70)
            } else {
                composerTag.skipToGroupEnd()
            }
            return Unit
        }
        5 -> {
            val color = (item as Color).value
            val flags = changedTag.toInt()
            // No composer comparison happens here, so skippable depends only on the caller's bits.
            // Flags 16 masked with 0x11 give 16, which makes it false.
            val skippable = (flags and 0x11) != 16
            val composerTag = scope as ComposerImpl
            val enabled = composerTag.shouldExecute((flags and 1), skippable)
            if (enabled) {
                val drawable = captured as Drawable
                PlatformIcons.instance.showDrawable(drawable, composerTag, 48)
            } else {
                composerTag.skipToGroupEnd()
            }
            return Unit
        }
        else -> {
            val color = (item as Color).value
            val flags = changedTag.toInt()
            val skippable = (flags and 0x11) != 16
            val composerTag = scope as ComposerImpl
            val enabled = composerTag.shouldExecute((flags and 1), skippable)
            if (enabled) {
                // The fallback, reached by any kind other than 0 to 5, shows the icon held by the
                // captured RemoteAction.
                val icon = (captured as RemoteAction).icon
                PlatformIcons.instance.showIcon(icon, composerTag, 48)
            } else {
                composerTag.skipToGroupEnd()
            }
            return Unit
        }
        }
    }
}
