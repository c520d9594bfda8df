/*
 * Packs many small one-argument callbacks into one class: tag picks the branch, and captured holds
 * the value that branch closes over, cast to the type the branch expects. The branches cover
 * alignment-line collection up a coordinator chain, list and map bookkeeping, flag caching, log
 * map fields, string rendering for scatter collections, spring spec selection, color clamping,
 * window-inset ruler placement and input-session teardown. A tag paired with the wrong kind of
 * captured value fails at the cast with a ClassCastException.
 */
package app.lambda

import analytics.AnalyticsCore
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal
import android.view.View
import android.view.inputmethod.InputConnection
import anim.AnimationHolder
import anim.AnimationSpecs
import anim.ColorVector
import anim.SpringAnimationSpec
import anim.StatePair
import attach.AttachedNode
import attach.DispatchEventBlock
import base.LambdaBase
import channels.SignalChannel
import collection.ItemVector
import colorspace.ColorSpaceRef
import colorspace.ColorSpaces
import coroutines.Launcher
import destinations.DestinationPlugin
import disposal.TaggedDisposable
import drawing.DrawingScope
import flagcache.FlagCache
import flags.FlagsClient
import graphics.CanvasRef
import graphics.ColorFactory
import graphics.ColorValue
import graphics.LayerScope
import input.InputEvent
import iterables.IterableChecks
import layers.GraphicsLayerRef
import layout.AlignmentKey
import layout.InsetsRulers
import layout.InsetsValues
import layout.RectRulers
import layout.RulerUtils
import mathutil.OffsetMath
import measurement.MeasurementApi
import modifiers.ModifierHolder
import modifiers.ModifierTarget
import ordering.Comparisons
import parsing.NumberParser
import plugins.PluginType
import plugins.SessionPlugin
import scatter.IdSet
import scatter.IndexedTable
import scatter.ScatterList
import scatter.ScatterMapView
import scatter.ScatterSetView
import app.runtime.ComposeState
import state.EffectScope
import state.MutableComposeState
import textinput.InputSession
import tracking.TrackedObject
import transition.ContentSwapScope
import transition.ContentTransforms
import transition.SizeTransformConfig
import units.DensityScale
import units.PackedOffsets
import units.PackedSize
import views.ViewCollector
import viewutil.ViewFields
import viewutil.ViewKeys
import java.lang.reflect.Field
import java.util.ArrayList

/**
 * 按 [tag] 选择行为的单参数 lambda，[captured] 为所选分支捕获的值。
 */
class TaggedLambda(
    @JvmField val tag: Int,
    @JvmField val captured: Any?
) : LambdaBase(1), Function1<Any?, Any?> {

    /**
     * This constructor fixes the tag at 17, so the captured scope feeds the branch that picks a
     * spring spec.
     */
    constructor(scope: ContentSwapScope, unusedValue: Long) : this(17, scope)

    /**
     * The else branch handles every tag outside 0 to 28.
     */
    override operator fun invoke(value: Any?): Any? = when (tag) {
        0 -> { val lineOwner = value as AlignmentsOwner; val captureThis = captured as AlignmentLines
            // Tag 0 skips owners whose placedIndex is Int.MAX_VALUE, and dirty alignment lines are
            // recomputed by layoutChildren before their values are copied.
            if (lineOwner.placedIndex() != Int.MAX_VALUE) { if (lineOwner.alignmentLines().dirty) { lineOwner.layoutChildren() }
                for (entry in lineOwner.alignmentLines().lineValues.entries) { val childNode = entry.key as AlignmentKey; val value = (entry.value as Number).toInt()
                    AlignmentLines.addAlignmentLine(captureThis, childNode, value, lineOwner.innerCoordinator()) }
                // Walks the wrapper chain from the child's inner coordinator up to the inner
                // coordinator of the captured lines' owner, adding the values recorded for each
                // coordinator; the !! calls assume that coordinator is reached before a null
                // wrapper.
                var next = lineOwner.innerCoordinator().wrapper!!
                while (next != (captureThis.owner as AlignmentsOwner).innerCoordinator()) { val nextCaptureThis = next
                    for (childNode in captureThis.valuesFor(nextCaptureThis).keys) {
                        val alignments = captureThis.valueFor(nextCaptureThis, childNode)
                        AlignmentLines.addAlignmentLine(captureThis, childNode, alignments, nextCaptureThis) }
                    next = next.wrapper!! } }
            Unit }
        1 -> { val tracked = value as TrackedObject; val captureThis = captured as ItemVector
            // Tag 1 returns true after every add.
            captureThis.add(tracked)
            true }
        2 -> { val pair = value as Pair<*, *>
            // Tag 2 compares the pair's first element, which must be a String, with captured.
            Comparisons.compareNullable(pair.first as String, captured as Comparable<*>) }
        3 -> { val entry = value as Map.Entry<*, *>; val captureThis = captured as Collection<*>
            val view = entry.value as View
            val field: Field = ViewFields.reflectedField
            // Tag 3 returns true when the key ViewKeys gives for the entry's view is in captured.
            IterableChecks.containsElement(captureThis, ViewKeys.keyOf(view)) }
        // Tag 4 cancels only for a non-null error, and a null argument does nothing.
        4 -> { val error = value as Throwable?
            if (error != null) { (captured as CancellationSignal).cancel() }
            Unit }
        5 -> { val list = value as ArrayList<*>; val captureThis = captured as ViewCollector
            val views = captureThis.views
            // Tag 5 appends in place and returns the collector's own views list.
            views.addAll(list); views }
        6 -> { val flags = value as Map<*, *>; val captureThis = captured as FlagsClient
            // Clearing, refilling and saving all happen while holding the cache's lock, so other
            // code synchronizing on it never sees a partly filled map; afterwards the values hold
            // exactly the incoming flags.
            synchronized(captureThis.cache) { captureThis.cache.values.clear()
                val cache = captureThis.cache
                cache.values.putAll(flags)
                FlagCache.save(captureThis.cache) }
            Unit }
        7 -> { value as Context; val captureThis = captured as Context
            // Tag 7 ignores the Context argument and builds the API from the captured Context.
            val manager = MeasurementManager.get(captureThis)
            MeasurementApi(manager) }
        8 -> { val text = value as String; captured as NumberParser
            // Tag 8 returns null instead of throwing: "1.5" gives 1.5, while "abc" gives null.
            try { text.toDouble() } catch (e: NumberFormatException) { null } }
        9 -> { val map = value as MutableMap<String, Any?>; val captureThis = captured as Throwable
            // Tags 9 to 11 fill the given log map in place and return Unit.
            map["error"] = captureThis.toString(); map["message"] = "Exception in Analytics Scope"
            Unit }
        10 -> { val map = value as MutableMap<String, Any?>; val captureThis = captured as AnalyticsCore
            map["message"] = "configured"; val configuration = captureThis.configuration
            map["apihost"] = "api.segment.io/v1"
            map["cdnhost"] = "cdn-settings.segment.com/v1"
            // The flush entry ends with the number of configured flush policies, for example pol:2
            // for two policies.
            map["flush"] = "at:20 int:30 pol:${configuration.flushPolicies.size}"
            map["config"] = "seg:true"
            Unit }
        11 -> { val map = value as MutableMap<String, Any?>; val captureThis = captured as SessionPlugin
            map["message"] = "added"
            // A destination plugin with a non-empty key is named by that key; any other plugin is
            // named by its type and runtime class.
            if (captureThis is DestinationPlugin && captureThis.key != "") { map["plugin"] = "${PluginType.Destination}-${captureThis.key}"
            } else { map["plugin"] = "${captureThis.getType()}-${captureThis.javaClass}" }
            Unit }
        12 -> { val captureThis = captured as ScatterList
            // Tags 12 to 14 print "(this)" for a collection that contains itself, so toString does
            // not recurse into it.
            if (value === captureThis) { "(this)" } else { value.toString() } }
        13 -> { val captureThis = captured as ScatterSetView
            if (value === captureThis) { "(this)" } else { value.toString() } }
        14 -> { val captureThis = captured as ScatterMapView
            if (value === captureThis) { "(this)" } else { value.toString() } }
        15 -> { val density = value as DensityScale; val captureThis = captured as LayoutNodeBase
            captureThis.updateDensity(density); Unit }
        16 -> { val event = value as InputEvent; val captureThis = captured as AttachedNode
            // Events that arrive after detach are dropped; otherwise a DispatchEventBlock for the
            // event is launched on the node's coroutine scope.
            if (captureThis.isAttached()) { Launcher.launchDefault(captureThis.getCoroutineScope(), null, DispatchEventBlock(captureThis, event, null), 3) }
            Unit }
        17 -> { val states = value as StatePair; val captureThis = captured as ContentSwapScope
            val initial = states.fromState()
            if (initial == captureThis.transition.currentState()) { val defaultIndex = ContentTransforms.defaultIndex }
            else { val initialSize = captureThis.transition.sizeStates.find(states.fromState()) as ComposeState<*>?
                if (initialSize != null) { val packed = (initialSize.value as PackedSize).packedValue } }
            val targetSize = captureThis.transition.sizeStates.find(states.toState()) as ComposeState<*>?
            if (targetSize != null) { val packed = (targetSize.value as PackedSize).packedValue }
            val spec: SpringAnimationSpec
            // With a size transform config set, the spring gets a packed size holding 1 in both
            // 32-bit halves; otherwise it gets the same first two arguments with no size.
            if (captureThis.sizeTransformState.value as SizeTransformConfig? != null) {
                val one = 1L
                spec = AnimationSpecs.springSpec(0f, 400f, PackedSize((0xffffffffL and one) or (one shl 32)), 1)
            } else { spec = AnimationSpecs.springSpec(0f, 400f, null, 5) }
            spec }
        18 -> { val components = value as ColorVector; val captureThis = captured as ColorSpaceRef
            // Tag 18 clamps lightness and alpha to 0..1 and both axes to -0.5..0.5 before building
            // the color in the working space. For example, lightness 1.2 becomes 1 and axisA -0.7
            // becomes -0.5, and the result is then converted to the captured color space.
            val color = ColorFactory.create(components.lightness.coerceIn(0f, 1f), components.axisA.coerceIn(-.5f, .5f), components.axisB.coerceIn(-.5f, .5f), components.alpha.coerceIn(0f, 1f), ColorSpaces.workingSpace)
            ColorValue(ColorValue.convertTo(color, captureThis)) }
        19 -> { val captureThis = captured as AnimationHolder
            // Tag 19 returns true when the value differs from the holder's current value.
            value != captureThis.current.value }
        20 -> { val scope = value as LayerScope; val captureThis = captured as ComposeState<*>
            // Tag 20 reads the state as a Number and applies it as a Float.
            scope.applyValue((captureThis.value as Number).toFloat()); Unit }
        21 -> { val target = value as ModifierTarget; val captureThis = captured as ModifierHolder
            target.applyTo(captureThis.value) }
        22 -> { val placement = value as InsetPlacement; val captureThis = captured as androidx.compose.ui.platform.k_2
            val view = captureThis.b
            // Tag 22 sets rulers only when g.g() on the view's insets listener is positive, and it
            // marks the placement active before any ruler is set.
            if (view.getInsetsListener().g.g() > 0) {
                val table: IndexedTable = RulerUtils.rulerTable
                placement.active = true
                val node = placement.node
                val coordinates = node.coordinates()
                // 位置尚未记录时，先记下根坐标中的位置与尺寸
                if (PackedOffsets.isEqual(placement.position, 9223372034707292159L)) {
                    placement.position = OffsetMath.roundOffset(coordinates.toRoot(0L))
                    placement.size = coordinates.sizeValue()
                }
                // The node's layout delegate is marked dirty on every pass through this branch.
                node.layoutNode().delegate.markDirty()
                val size = coordinates.sizeValue()
                val insetsTable = view.getInsetsListener().f
                // The size packs width into the upper 32 bits and height into the lower, so
                // 0x0000006400000032 gives width 100 and height 50.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                // For each inset type, current and maximum rulers are always set, and source and
                // target rulers only while that type is animating; the !! assumes every listed
                // type has an entry in the table.
                for (type in RulerUtils.insetsTypes) {
                    val insets = insetsTable.lookup(type)!! as InsetsValues
                    val rulers = type as InsetsRulers
                    RulerUtils.placeRulers(placement, rulers.currentRulers, insets.currentInsets, width, height)
                    if (insets.animating.value as Boolean) {
                        RulerUtils.placeRulers(placement, insets.sourceRulers, insets.sourceInsets, width, height)
                        RulerUtils.placeRulers(placement, insets.targetRulers, insets.targetInsets, width, height)
                    }
                    RulerUtils.placeRulers(placement, rulers.maximumRulers, insets.maximumInsets, width, height)
                }
                val rectStates = view.getInsetsListener().h
                // Rect states are matched by index to the ruler list, so the two must stay
                // aligned, and each edge of the rect sets the matching ruler.
                if (rectStates.hasElements()) {
                    val rulerList = view.getInsetsListener().i
                    val content = rectStates.content
                    val count = rectStates.size
                    for (index in 0 until count) {
                        val state: ComposeState<*> = content[index] as MutableComposeState<*>
                        val rectRulers = rulerList.get(index) as RectRulers
                        val rect = state.value as Rect
                        placement.setRuler(rectRulers.left(), rect.left)
                        placement.setRuler(rectRulers.top(), rect.top)
                        placement.setRuler(rectRulers.right(), rect.right)
                        placement.setRuler(rectRulers.bottom(), rect.bottom)
                    }
                }
            }
            Unit }
        23 -> { val node = value as androidx.compose.ui.semantics.s_2; val captureThis = captured as IdSet
            // Tag 23 tests whether node.g is in the captured set.
            captureThis.contains(node.g) }
        24 -> { val node = value as androidx.compose.ui.semantics.s_2; val captureThis = captured as Resources
            androidx.compose.ui.platform.H_2.d(node, captureThis) }
        25 -> { value as EffectScope; val captureThis = captured as androidx.compose.ui.platform.p0_2
            TaggedDisposable(6, captureThis) }
        26 -> {
            // Only the call that switches the shared flag from false to true offers to the
            // channel; calls that find it already true skip the offer.
            if (androidx.compose.ui.platform.s0_2.b.compareAndSet(false, true)) { (captured as SignalChannel).offer(Unit) }
            Unit }
        27 -> { val scope = value as DrawingScope; val captureThis = captured as androidx.compose.ui.platform.t0_2
            val canvas: CanvasRef = scope.drawContext().canvas()
            val draw = captureThis.d
            // Tag 27 draws only when d is set, passing the scope's canvas and its layer.
            if (draw != null) { draw.invoke(canvas, scope.drawContext().layer as GraphicsLayerRef) }
            Unit }
        28 -> { val session = value as InputSession
            val connection: InputConnection? = session.connection
            // Tag 28 first releases any open connection and clears it, then searches the sessions
            // linearly with ==; a session that is not found leaves index -1, and nothing is
            // removed.
            if (connection != null) { session.release(connection); session.connection = null }
            val captureThis = captured as androidx.compose.ui.platform.w0_2
            val sessions = captureThis.d
            val content = sessions.content
            val count = sessions.size
            var index = 0
            while (true) {
                if (index >= count) { index = -1; break }
                if ((content[index] as InputSessionRef) == session) { break }
                index++
            }
            if (index >= 0) { sessions.removeAt(index) }
            // b runs whenever the list is empty after this step, even when the session was not in
            // a list that was already empty.
            if (sessions.size == 0) { captureThis.b.invoke() }
            Unit }
        else -> { val receiver = value as androidx.compose.ui.semantics.B_2; val captureThis = captured as androidx.compose.ui.semantics.j_2
            androidx.compose.ui.semantics.y_2.f(receiver, captureThis.a)
            Unit } }
}
