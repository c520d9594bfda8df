/*
 * Routes a single-argument call to one of 29 numbered bodies or a fallback, chosen by an integer
 * selector. Each body casts the captured object and the argument to the types it expects, then
 * returns either Unit or a computed value. The bodies cover job-completion hooks, border and
 * divider drawing, scroll and drag arithmetic, Koin startup, navigation config mapping, flow
 * construction for collections and permissions, and back-callback state. The bodies share no state
 * with one another. Any state lives in the captured object, which a body may read and change, such
 * as a carried fractional scroll remainder or a bitmap cached on the drawn node.
 */
package app.lambdas2

import androidx.compose.foundation.A_2
import androidx.compose.foundation.B_2
import androidx.compose.foundation.C_2
import androidx.compose.foundation.D_2
import androidx.compose.foundation.P0_2
import androidx.compose.foundation.y_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.ui.platform.y0_2
import app.BuildConfigEngineJsonConfig
import app.activity.BackCallbackBase
import app.analytics.ConfigLambda
import app.backnav.BackDispatcher
import app.backstack.BackHandlerCallback
import app.backstack.ChildItem
import app.cache.FlowWrapper
import app.cache.ListAccessor
import app.cache.PermissionStateStep
import app.childnav.ChildEntry
import app.collection3.CollectionFlowCollector
import app.collection3.CollectionId
import app.collection3.CollectionMergeStep
import app.collection3.LoadCollectionStep
import app.collection3.SyncCollectionStep
import app.collection3.WishlistRepository
import app.collections.ArrayConversions
import app.collections.CollectionLookup
import app.collections.ListFactory
import app.composable.ComposableLambdaHolder
import app.config.SwitchLambda
import app.di2.ModuleDispatcher
import app.di5.KoinDefinitions
import app.draw.OutlineDrawLambda
import app.drawcache.CacheScope
import app.drawscope.CanvasDrawer
import app.drawscope.DrawScopeOps
import app.drawscope.FillStyle
import app.drawscope.StrokeStyle
import app.errors.UnhandledBranchException
import app.export.ExportProduct
import app.export.ExportStep
import app.flow.FlowOps
import app.flow.TransformedFlow
import app.lambda.LayoutNodeBase
import app.gestures.ScaleGestureState
import app.geometry.PackedOffset
import app.geometry.RoundedRect
import app.geometry.SizeMath
import app.graphics.BitmapConfig
import app.graphics.ColorTools
import app.graphics.DrawPath
import app.graphics.PathFactory
import app.graphics.PathOutline
import app.graphics.RectOutline
import app.graphics.RoundRectOutline
import app.graphics.ShapeOutline
import app.graphics.TintFilter
import app.grid.GridScope
import app.home.tabs.ScreenEffectHandler
import app.koin.KoinCore
import app.koin.KoinSetup
import app.lambda.ParentSemanticsNode
import app.layout.LayoutEvent
import app.layout.LayoutListener
import app.log.Log
import app.logger.AppLogger
import app.logging.LogLevel
import app.moduledsl.ModuleDsl
import app.navigation2.NavigationSwitch
import app.pager.DragScrollState
import app.pager.ItemProvider
import app.pager.ScrollTarget
import app.paging.AppLifecycleLatch
import app.paging.CacheFlowFactory
import app.permissions.Permission
import app.permissions3.LoadCoroutine
import app.permissions3.PermissionsRepository
import app.pointer.PointerChange
import app.pointer.PointerMath
import app.product.ProductListContent
import app.productdetails.DispatchLambda
import app.refs.BooleanBox
import app.refs.ObjectBox
import app.render.CachedBitmapDraw
import app.results.ResultWrapper
import app.routes.RouteConfig
import app.runtime.SwitchFunction
import app.shapes.RoundRectChecks
import app.sizing.SizeConversion
import app.navigation2.SerializerTransform
import app.navigation2.SlotNavState
import app.snapshots.SnapshotTools
import app.stacknav.StackEntry
import app.navigation3.StackNavState
import app.state.ContextDefinition
import app.state.DragCallback
import app.state.ResultSink
import app.sync.SyncBlock
import app.sync.SyncEngine
import app.syncdsl.PrepareScope
import app.task.CancellableJob
import app.task.CoroutineUtils
import app.task.Job
import app.task.JobHandle
import app.text.TextBuilders
import app.theme.TcgColors
import app.time.MonotonicClock
import app.time.TimeScale
import app.transform.DrawTransformer
import app.units.DpMath
import app.util.PricingRowList
import app.wiring.DispatchFunction
import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.lannotec.lannotec.LannoTecApplication
import com.lannotec.lannotec.collection.importflow.IndexNotEqualPredicate
import io.ktor.utils.io.m_2

import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

/**
 * Runs one of several merged lambda bodies, chosen by [switchId], against the captured value.
 */
class LambdaDispatcher(val switchId: Int, val capture: Any?) : Function1<Any?, Any?> {
    /**
     * Each branch casts capture and p1 without checks, so a selector paired with the wrong capture
     * or argument type fails with ClassCastException at the first cast. Any selector outside 0 to
     * 28, negatives included, reaches the drag-scroll fallback.
     */
    override fun invoke(p1: Any?): Any? {
        return when (switchId) {
            0 -> {
                // Reacts to the engine job ending. A non-null cause cancels the call job with a
                // wrapped failure, while a null cause completes it normally.
                val callJob = capture as BuildConfigEngineJsonConfig
                val ex = p1 as Throwable?
                val logger = structLogger5
                if (ex != null) {
                    logger.debug("Cancelling request because engine Job failed with error: $ex")
                    callJob.cancel(CoroutineUtils.fail("Engine failed", ex))
                } else {
                    logger.debug("Cancelling request because engine Job completed")
                    callJob.finish()
                }
                Unit
            }
            1 -> {
                // The completion cause is cast only to check its type and is otherwise ignored, so
                // the handle is disposed on success and failure alike.
                val handle = capture as Job
                p1 as Throwable?
                handle.dispose()
                Unit
            }
            2 -> {
                // As with the previous branch, the cause is ignored and the job is cancelled with
                // a null cause in every case.
                val job: JobHandle = capture as CancellableJob
                p1 as Throwable?
                job.cancel(null)
                Unit
            }
            3 -> {
                val node = capture as D_2
                val cacheScope = p1 as CacheScope
                val width = node.d
                val result: Any
                // Border drawing: the strategy depends on the kind of outline the shape produces.
                if (cacheScope.getDensity() * width >= 0.0f && SizeMath.minDimension(cacheScope.params.size()) > 0.0f) {
                    // A zero width still yields a one-pixel stroke. Otherwise the width is scaled
                    // by density and rounded up, so width 1 at density 2.75 gives ceil(2.75) = 3
                    // px.
                    val strokePx = if (DpMath.isEqual(node.d, 0.0f)) {
                        1.0f
                    } else {
                        val currentWidth = node.d
                        ceil(cacheScope.getDensity() * currentWidth)
                    }
                    val minDimension = SizeMath.minDimension(cacheScope.params.size())
                    val two = 2f
                    // The stroke is capped at half the smaller side, rounded up, so it cannot
                    // exceed the shape. With a 40x4 size the cap is ceil(4 / 2) = 2, so the 3 px
                    // stroke becomes 2 and halfStroke becomes 1.
                    val strokeWidth = min(strokePx, ceil(minDimension / two))
                    val halfStroke = strokeWidth / two
                    // Offsets and sizes are packed as two float bit patterns in one Long, with x
                    // or width in the high 32 bits and y or height in the low 32 bits. Here both
                    // halves hold halfStroke.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // Width and height each shrink by one full stroke, so a stroke centred on the
                    // inset rectangle ends exactly on the outer edges. In the example, 40x4 with
                    // stroke 2 gives 38x2.
                    val insetWidth = Float.fromBits((cacheScope.params.size() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.params.size() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubledStroke = strokeWidth * two
                    // fillArea is true when two strokes exceed the smaller side, meaning the
                    // border would cover the whole shape. In the 40x4 example, 4 is not greater
                    // than 4, so fillArea stays false.
                    val fillArea = doubledStroke > SizeMath.minDimension(cacheScope.params.size())
                    val outline = node.f.createOutline(cacheScope.params.size(), cacheScope.params.getLayoutDirection(), cacheScope)
                    if (outline is PathOutline) {
                        val brush = node.e
                        // When the border covers the shape, the outline is drawn directly instead
                        // of being rendered into a bitmap.
                        if (fillArea) {
                            result = cacheScope.onDrawWithContent(OutlineDrawLambda(19, outline, brush))
                        } else {
                            val tintFilter: TintFilter?
                            val config: Int
                            // With a non-null brush, the bitmap is drawn through a TintFilter made
                            // from the brush colour forced to full alpha, and config 1 is
                            // requested. With no brush, config 0 is requested and no tint is used.
                            if (brush != null) {
                                val opaqueColor = ColorTools.withAlpha(1.0f, brush.color)
                                tintFilter = TintFilter(5, opaqueColor)
                                config = 1
                            } else {
                                tintFilter = null
                                config = 0
                            }
                            val pathBounds = outline.path.bounds()
                            val top = pathBounds.top
                            val left = pathBounds.left
                            // The holder on the node keeps the path, bitmap, canvas and drawer
                            // between calls. Each is created here only on first use and reused
                            // afterwards.
                            if (node.c == null) {
                                node.c = A_2()
                            }
                            val pathCache = node.c!!
                            var borderPath = pathCache.d
                            if (borderPath == null) {
                                borderPath = PathFactory.create()
                                pathCache.d = borderPath
                            }
                            // The cached path is reset before reuse and then rebuilt from the
                            // bounds rectangle combined with the outline path, so no geometry from
                            // an earlier size carries over.
                            borderPath.reset()
                            DrawPath.addRect(borderPath, pathBounds)
                            borderPath.combine(borderPath, outline.path, 0)
                            val cachedImage = ObjectBox(0)
                            // The bitmap size is the path bounds rounded up to whole pixels. For
                            // example, bounds from 10.2 to 50.5 wide give ceil(40.3) = 41.
                            val bitmapSize = (ceil(pathBounds.right - left).toInt().toLong() shl 32) or
                                (ceil(pathBounds.bottom - top).toInt().toLong() and 0xffffffffL)
                            val borderCache = node.c!!
                            var imageBitmap = borderCache.a
                            var imageCanvas = borderCache.b
                            // A bitmap whose config value is 0 counts as compatible with any
                            // request; otherwise the requested config must match exactly. With no
                            // bitmap the check is false, but the null test below forces a rebuild
                            // anyway.
                            val existingConfig = if (imageBitmap != null) BitmapConfig(imageBitmap.config()) else null
                            val compatibleConfig = if (existingConfig == null || existingConfig.value != 0) {
                                val currentConfig = if (imageBitmap != null) BitmapConfig(imageBitmap.config()) else null
                                currentConfig != null && config == currentConfig.value
                            } else {
                                true
                            }
                            // The bitmap is rebuilt only when it is missing, smaller than the
                            // rounded path bounds, or of an incompatible config. A larger bitmap is reused
                            // as it is.
                            if (imageBitmap == null || imageCanvas == null ||
                                (bitmapSize shr 32).toInt() > imageBitmap.bitmap.width ||
                                (bitmapSize and 0xffffffffL).toInt() > imageBitmap.bitmap.height ||
                                !compatibleConfig
                            ) {
                                imageBitmap = ShapeOutline.createImageBitmap((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                borderCache.a = imageBitmap
                                imageCanvas = ShapeOutline.createCanvas(imageBitmap)
                                borderCache.b = imageCanvas
                            }
                            var drawer = borderCache.c
                            if (drawer == null) {
                                drawer = CanvasDrawer()
                                borderCache.c = drawer
                            }
                            val drawContext = drawer.context
                            val drawParams = drawer.params
                            val drawSize = SizeConversion.toSize(bitmapSize)
                            val layoutDirection = cacheScope.params.getLayoutDirection()
                            // The drawer's density, direction, canvas and size are saved, pointed
                            // at the offscreen canvas, and restored after drawing. This lets the
                            // same drawer be reused on later calls with other targets.
                            val previousDensity = drawParams.density
                            val previousLayoutDirection = drawParams.layoutDirection
                            val imageScope: DrawScopeOps = drawer
                            val previousCanvas = drawParams.canvas
                            val previousSize = drawParams.size
                            drawParams.density = cacheScope
                            drawParams.layoutDirection = layoutDirection
                            drawParams.canvas = imageCanvas
                            drawParams.size = drawSize
                            imageCanvas.save()
                            // The whole bitmap area is painted first, before the translation below
                            // is applied, so the fill covers the bitmap's own coordinates.
                            DrawScopeOps.drawRectDefault(imageScope, ColorTools.BLACK, 0L, drawSize, 0.0f, 58)
                            // Translating by minus the bounds' left and top moves the path's
                            // bounding box onto the bitmap origin, which matches a bitmap sized
                            // from those same bounds.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.transform as DrawTransformer).translate(translateX, translateY)
                            try {
                                // The outline is stroked at twice the stroke width before the
                                // scaled fill pass below.
                                DrawScopeOps.drawPathDefault(imageScope, outline.path, brush, 0.0f, StrokeStyle(doubledStroke, 0.0f, 0, 0, null, 30), 52)
                                val one = 1f
                                // The second pass is scaled about the centre by one extra pixel
                                // per side length. For example, a 100 px wide bitmap scales x by
                                // 101 / 100 = 1.01.
                                val scaleX = (Float.fromBits((imageScope.size() shr 32).toInt()) + one) /
                                    Float.fromBits((imageScope.size() shr 32).toInt())
                                val scaleY = (Float.fromBits((imageScope.size() and 0xffffffffL).toInt()) + one) /
                                    Float.fromBits((imageScope.size() and 0xffffffffL).toInt())
                                val pivot = imageScope.center()
                                val savedSize = drawContext.size()
                                drawContext.canvas().save()
                                try {
                                    (drawContext.transform as DrawTransformer).scale(scaleX, scaleY, pivot)
                                    DrawScopeOps.drawPathDefault(imageScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    // The canvas and size are restored in finally, so an exception
                                    // in the scaled draw does not leave the scale applied. The
                                    // outer finally likewise always reverses the translation.
                                    drawContext.canvas().restore()
                                    drawContext.setSize(savedSize)
                                }
                            } finally {
                                (drawContext.transform as DrawTransformer).translate(-translateX, -translateY)
                            }
                            // The canvas save taken before drawing is undone only after the
                            // translation is reversed. Then every saved drawer setting is put
                            // back.
                            imageCanvas.restore()
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousLayoutDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            // The bitmap is prepared for drawing and placed in the box that the
                            // cached draw lambda reads, together with the bounds, size and
                            // optional tint.
                            imageBitmap.bitmap.prepareToDraw()
                            cachedImage.value = imageBitmap
                            result = cacheScope.onDrawWithContent(CachedBitmapDraw(pathBounds, cachedImage, bitmapSize, tintFilter, 2))
                        }
                    } else if (outline is RoundRectOutline) {
                        val brush = node.e
                        val roundRect = outline.roundRect
                        // A round rect that passes RoundRectChecks.isSimple is drawn with only its
                        // top-left radius, plus the precomputed inset offset, inset size and
                        // stroke.
                        if (RoundRectChecks.isSimple(roundRect)) {
                            val cornerRadius = roundRect.topLeftRadius
                            val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30)
                            result = cacheScope.onDrawWithContent(C_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            // Other round rects reuse the node's cached path, which is rebuilt
                            // from the round rect on every call.
                            if (node.c == null) {
                                node.c = A_2()
                            }
                            val pathCache = node.c!!
                            var borderPath = pathCache.d
                            if (borderPath == null) {
                                borderPath = PathFactory.create()
                                pathCache.d = borderPath
                            }
                            borderPath.reset()
                            DrawPath.addRoundRect(borderPath, roundRect)
                            // Unless the border covers the shape, an inner round rect inset by one
                            // stroke on each side is combined with the outer one. Its corners come
                            // from y_2.v applied to the stroke width and each outer radius. Unlike
                            // the outer path, the inner path is allocated anew on each call.
                            if (!fillArea) {
                                val innerPath = PathFactory.create()
                                val innerRight = roundRect.width() - strokeWidth
                                val innerBottom = roundRect.height() - strokeWidth
                                val innerTopLeft = y_2.v(strokeWidth, roundRect.topLeftRadius)
                                val innerTopRight = y_2.v(strokeWidth, roundRect.topRightRadius)
                                val innerBottomLeft = y_2.v(strokeWidth, roundRect.bottomLeftRadius)
                                val innerBottomRight = y_2.v(strokeWidth, roundRect.bottomRightRadius)
                                DrawPath.addRoundRect(
                                    innerPath,
                                    RoundedRect(strokeWidth, strokeWidth, innerRight, innerBottom, innerTopLeft, innerTopRight, innerBottomRight, innerBottomLeft)
                                )
                                borderPath.combine(borderPath, innerPath, 0)
                            }
                            result = cacheScope.onDrawWithContent(OutlineDrawLambda(18, borderPath, brush))
                        }
                    } else {
                        // Any outline kind other than path, round rect or rect ends in
                        // UnhandledBranchException.
                        if (outline !is RectOutline) {
                            throw UnhandledBranchException(0)
                        }
                        val brush = node.e
                        // A covering border fills the whole size from the origin. Otherwise the
                        // rect is stroked at the inset offset and size: with 40x4 and stroke 2, a
                        // 38x2 rect at (1,1) is stroked, and its edges reach 0 to 40 and 0 to 4.
                        val rectTopLeft = if (fillArea) 0L else topLeft
                        val rectSize = if (fillArea) cacheScope.params.size() else borderSize
                        val style = if (fillArea) FillStyle.INSTANCE else StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30)
                        result = cacheScope.onDrawWithContent(B_2(brush, rectTopLeft, rectSize, style))
                    }
                } else {
                    // When the density-scaled width is negative or the shape has no area, only
                    // LambdaSelector(3) is drawn with the content.
                    result = cacheScope.onDrawWithContent(LambdaSelector(3))
                }
                result
            }
            4 -> {
                // The box records whether an enabled node has been seen, and once true it stays
                // true. The branch returns true for nodes before that point and false from the
                // first enabled node onward.
                val found = capture as BooleanBox
                val node = p1 as ParentSemanticsNode
                val inScrollable = if (!found.value) {
                    (node as LayoutNodeBase).enabled
                } else {
                    true
                }
                found.value = inScrollable
                !inScrollable
            }
            5 -> {
                // Adds the delta plus the carried fractional remainder to the current value,
                // clamps the result to 0 through the upper state, and applies only the
                // whole-number part. Example: value 10, dy 2.3, remainder 0.4, max 100 gives raw
                // 12.7 and consumed 2.7. The value becomes 13, the remainder becomes -0.3, and 2.3
                // is returned because raw was in range. At value 98 with dy 5, raw 103 clamps to
                // 100, so the consumed 2 is returned.
                val state = capture as P0_2
                val dy = p1 as Float
                val valueState = state.a
                val raw = valueState.current() + dy + state.f
                val clamped = raw.coerceIn(0.0f, state.e.current().toFloat())
                val atBound = raw == clamped
                val consumed = clamped - valueState.current()
                val rounded = Math.round(consumed)
                valueState.update(valueState.current() + rounded)
                state.f = consumed - rounded
                if (atBound) dy else consumed
            }
            6 -> {
                // Only the first size entries are walked, because the backing content array may be
                // longer than the live count. Each listener is notified in order.
                val listeners = capture as ObjectVector
                p1 as LayoutEvent
                val content = listeners.content
                val size = listeners.size
                for (index in 0 until size) {
                    (content[index] as LayoutListener).onLayoutChanged()
                }
                Unit
            }
            7 -> {
                // Sets a name on the passed info object and records the captured padding under a
                // key.
                val paddingValues = capture as o0_2
                val info = p1 as y0_2
                info.a = "padding"
                info.c.c(paddingValues, "paddingValues")
                Unit
            }
            // Delegates entirely to the static helper, passing the captured step data and the
            // user.
            8 -> RemoveFromCustomAttributeArrayStep.a(capture as StepData, p1 as BrazeUser)
            9 -> {
                // Registers the application context in its own loadModules call with override
                // forced on. This happens before the remaining modules are loaded, and those use
                // the setup's allowOverride flag instead.
                val application = capture as LannoTecApplication
                val koinApplication = p1 as KoinSetup
                val contextKoin = koinApplication.koin
                val modulesKoin = koinApplication.koin
                val level = LogLevel.INFO
                val loggerLevel = LogLevel.NONE
                // The log line and the timed branch run only when LogLevel.NONE compares at or
                // below INFO. Both Koin references read the same koin object.
                if (loggerLevel.compareTo(level) <= 0) {
                    val logger = contextKoin.logger as AppLogger
                    logger.log(level, "[init] declare Android Context")
                }
                contextKoin.loadModules(ListFactory.singleList(ModuleDsl.module(ContextDefinition(26, application))), true)
                // The 26 feature modules are converted to one list and loaded together in this
                // array order.
                val modules = arrayOf(
                    ModuleDsl.module(ModuleDispatcher(5)), ModuleDsl.module(ConfigLambda(23)), ModuleDsl.module(SwitchLambda(29)),
                    ModuleDsl.module(SwitchFunction(23)), ModuleDsl.module(ModuleDispatcher(12)), ModuleDsl.module(DispatchFunction(1)),
                    ModuleDsl.module(DispatchLambda(12)), ModuleDsl.module(KoinDefinitions(22)), ModuleDsl.module(NavigationSwitch(6)),
                    ModuleDsl.module(NavigationSwitch(5)), ModuleDsl.module(NavigationSwitch(7)), ModuleDsl.module(SwitchFunction(11)),
                    ModuleDsl.module(KoinDefinitions(19)), ModuleDsl.module(KoinDefinitions(1)), ModuleDsl.module(DispatchFunction(14)),
                    ModuleDsl.module(NavigationSwitch(24)), ModuleDsl.module(KoinDefinitions(15)), ModuleDsl.module(ScreenEffectHandler(3)),
                    ModuleDsl.module(DispatchFunction(9)), ModuleDsl.module(DispatchFunction(8)), ModuleDsl.module(KoinDefinitions(0)),
                    ModuleDsl.module(DispatchLambda(22)), ModuleDsl.module(ModuleDispatcher(3)), ModuleDsl.module(DispatchLambda(13)),
                    ModuleDsl.module(ModuleDispatcher(4)), ModuleDsl.module(KoinDefinitions(14))
                )
                val moduleList = ArrayConversions.toList(modules)
                if (loggerLevel.compareTo(level) <= 0) {
                    // After loading, the definition count is read from the store's map. Elapsed
                    // microseconds are divided by 1000 to give a fractional millisecond figure, so
                    // 2500 µs is logged as 2.5 ms.
                    val start = MonotonicClock.markNow()
                    modulesKoin.loadModules(moduleList, koinApplication.allowOverride)
                    val elapsed = kotlin.time.d_2.a(start)
                    val count = ((modulesKoin.store as KoinCore).store as ConcurrentHashMap<*, *>).size
                    val builder = TextBuilders.startWith(count, "Started ", " definitions in ")
                    val message = builder.append(kotlin.time.a_2.g(elapsed, TimeScale.MICROSECONDS) / 1000.0).append(" ms").toString()
                    AppLogger.display(level, message)
                } else {
                    modulesKoin.loadModules(moduleList, koinApplication.allowOverride)
                }
                Unit
            }
            10 -> {
                // Emits one grid item per row. Keys and content types are computed from the list
                // by index, and the composable content is built over the same list.
                val productList: List<*> = capture as PricingRowList
                val gridScope = p1 as GridScope
                val keyLambda = LambdaSelector(25)
                val size = productList.size
                val key = ListAccessor(keyLambda, productList)
                val contentType = ListAccessor(9, productList)
                val content = ProductListContent(productList)
                gridScope.items(size, key, contentType, ComposableLambdaHolder(-1117249557, true, content))
                Unit
            }
            11 -> {
                // Adapts an IndexedValue to the predicate's two-argument form of index and value,
                // and casts the result to Boolean.
                val predicate = capture as IndexNotEqualPredicate
                val indexed = p1 as IndexedValue<*>
                predicate.invoke(indexed.index, indexed.value) as Boolean
            }
            12 -> {
                // Installs a fixed prepare block and a run block bound to the captured engine.
                // Both fields on the scope are overwritten on every call.
                val engine = capture as SyncEngine
                val scope = p1 as PrepareScope
                val prepareBlock = DispatchFunction(11)
                scope.onPrepare = prepareBlock
                val runBlock = SyncBlock(engine, null)
                scope.onRun = runBlock
                Unit
            }
            13 -> {
                val sink = capture as ResultSink
                // Wraps whatever p1 is, null included, in ResultWrapper before sending it.
                sink.send(ResultWrapper(p1))
                Unit
            }
            14 -> {
                // Builds a cached flow for one collection. Collectors over the repository's
                // upstream state and its syncer, both keyed by this collection id, are combined
                // with load, merge and sync steps by CacheFlowFactory.create.
                val repository = capture as WishlistRepository
                val collectionId = p1 as CollectionId
                val cache = repository.cache
                val upstreamState = repository.upstreamState
                val upstreamCollector = CollectionFlowCollector(upstreamState, collectionId, 2)
                val loadStep = LoadCollectionStep(repository, collectionId, null)
                val mergeStep = CollectionMergeStep(2, null)
                val syncStep = SyncCollectionStep(repository, collectionId, null)
                val syncer = repository.syncer
                val syncCollector = CollectionFlowCollector(syncer, collectionId, 1)
                CacheFlowFactory.create(cache, upstreamCollector, loadStep, mergeStep, syncStep, FlowWrapper(14, syncCollector), 96)
            }
            15 -> {
                // Passes the x component of the pointer's position change, taken from the high 32
                // bits, to the callback. The change is consumed only after the callback returns.
                val onDrag = capture as DragCallback
                val change = p1 as PointerChange
                onDrag.invoke(change, Float.fromBits((PointerMath.positionChange(change, false) shr 32).toInt()))
                change.consume()
                Unit
            }
            16 -> {
                // Scrolls by the packed offset using the state's own scope and source, then
                // repacks the scrolled amount as PackedOffset.
                val scale = capture as ScaleGestureState
                val off = p1 as PackedOffset
                val scrolled = scale.performScroll(scale.scrollScope, off.packedValue, scale.source)
                PackedOffset(scrolled)
            }
            17 -> {
                // Branches 17, 18 and 21 each map an entry's config through the captured transform
                // into a RouteConfig. Branch 19 goes the other way, wrapping a transformed config
                // in a new SlotNavState.
                val transform = capture as DispatchFunction
                val entry = p1 as ChildEntry
                transform.invoke(entry.configuration) as RouteConfig
            }
            18 -> {
                val transform = capture as SerializerTransform
                val slot = p1 as SlotNavState
                transform.invoke(slot.config) as RouteConfig
            }
            19 -> {
                val transform = capture as SerializerTransform
                val config = p1 as RouteConfig
                SlotNavState(transform.invoke(config))
            }
            20 -> {
                // Looks up the item at index p1 in the stack. When the lookup yields null, the
                // active item is returned instead.
                val stack = capture as StackNavState
                val child = CollectionLookup.find(p1 as Int, stack.items) as ChildItem?
                child ?: stack.active
            }
            21 -> {
                val transform = capture as SerializerTransform
                val entry = p1 as StackEntry
                transform.invoke(entry.config) as RouteConfig
            }
            22 -> {
                // Draws a one-unit line along the bottom edge from x 0 to the full width. y is set
                // to the height minus half the stroke, so the whole stroke stays inside: height 48
                // and stroke 2.75 give y = 46.625.
                val colors = capture as TcgColors
                val scope = p1 as DrawScopeOps
                val strokeWidth = scope.toPx(1)
                val lineY = Float.fromBits((scope.size() and 0xffffffffL).toInt()) - strokeWidth / 2
                DrawScopeOps.drawLineDefault(
                    scope,
                    colors.colorBorderPrimary,
                    (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                    (Float.fromBits((scope.size() shr 32).toInt()).toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                    strokeWidth,
                    0,
                    496
                )
                Unit
            }
            23 -> {
                // Applies the step to the captured product and returns the step's result.
                val product = capture as ExportProduct
                val step = p1 as ExportStep
                step.applyTo(product)
            }
            24 -> {
                val repository = capture as PermissionsRepository
                val permission = p1 as Permission
                // The status flow is derived from the lifecycle latch's state flow through
                // FlowOps.transformLatest, then passed through the load step and wrapped by
                // FlowOps.distinctFlow.
                val statusFlow = FlowOps.transformLatest(
                    (repository.lifecycleLatch as AppLifecycleLatch).stateFlow,
                    PermissionStateStep(null, permission, repository)
                )
                val loadStep = LoadCoroutine(null, permission, repository)
                FlowOps.distinctFlow(TransformedFlow(statusFlow, loadStep, 3))
            }
            25 -> {
                val channel = capture as m_2
                val cause = p1 as Throwable?
                if (cause != null && !channel.l()) {
                    channel.c(cause)
                }
                Unit
            }
            26 -> {
                val dispatcher = capture as BackDispatcher
                p1 as Boolean
                // The boolean is ignored; any change simply makes the dispatcher recompute its
                // enabled state.
                dispatcher.updateEnabledState()
                Unit
            }
            27 -> {
                val callback: BackCallbackBase = capture as BackHandlerCallback
                // The flag is set before the listener runs, so the listener reads the new value.
                // With no listener, only the flag changes.
                callback.enabled = p1 as Boolean
                val listener = callback.enabledChangedCallback
                if (listener != null) {
                    (listener as Function0<*>).invoke()
                }
                Unit
            }
            28 -> {
                val provider = capture as ItemProvider
                // Resolves index p1 through the provider, passing the provider's own fallback.
                provider.resolve(p1 as Int, provider.fallback)
            }
            else -> {
                val dragState = capture as DragScrollState
                // The sign of p1 is flipped on entry and flipped back on return. A drag in a
                // direction the state cannot scroll consumes nothing and returns zero, while a
                // zero delta passes both direction checks.
                var delta = -(p1 as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || dragState.canScrollBackward()) && (!(delta > 0.0f) || dragState.canScrollForward())) {
                    // pendingScroll is expected to be within half a pixel on entry. A larger
                    // leftover is only logged, and the new delta is then added to it.
                    if (!(abs(dragState.pendingScroll) <= 0.5f)) {
                        Log.warn("entered drag with non-zero pending scroll")
                    }
                    dragState.isDragging = true
                    dragState.pendingScroll += delta
                    if (abs(dragState.pendingScroll) > 0.5f) {
                        val pending = dragState.pendingScroll
                        // Only whole pixels move the targets; for example, pending 3.2 rounds to
                        // 3. The primary target is offset with the reverse flag inverted. When a
                        // secondary target exists, it must also accept the offset, or no target is
                        // chosen and the secondary stays as it was.
                        val rounded = Math.round(pending)
                        var target: ScrollTarget? = null
                        val primary = (dragState.targetState.getValue() as ScrollTarget).offsetBy(rounded, !dragState.reverse)
                        if (primary != null) {
                            val secondary = dragState.secondaryTarget
                            if (secondary != null) {
                                val movedSecondary = secondary.offsetBy(rounded, true)
                                if (movedSecondary != null) {
                                    dragState.secondaryTarget = movedSecondary
                                    target = primary
                                }
                            } else {
                                target = primary
                            }
                        } else {
                            target = primary
                        }
                        // With a target, it is applied, the snapshot list is cleared, and the
                        // difference between pending before and after applying is dispatched.
                        // Without one, the parent node is invalidated and the same difference is
                        // dispatched for the current target.
                        if (target != null) {
                            dragState.applyTarget(target, dragState.reverse, true)
                            SnapshotTools.clear(dragState.snapshotList)
                            dragState.dispatchScroll(pending - dragState.pendingScroll, target)
                        } else {
                            val parent = dragState.parentNode
                            if (parent != null) {
                                parent.invalidate()
                            }
                            dragState.dispatchScroll(pending - dragState.pendingScroll, dragState.currentTarget())
                        }
                    }
                    // Any remainder still above half a pixel counts as unconsumed: it is
                    // subtracted from the delta and pendingScroll is reset to 0. For example, p1
                    // of -3.2 gives delta 3.2; if 1.0 remains pending, delta becomes 2.2 and -2.2
                    // is returned.
                    if (!(abs(dragState.pendingScroll) <= 0.5f)) {
                        delta -= dragState.pendingScroll
                        dragState.pendingScroll = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
        }
    }
}
