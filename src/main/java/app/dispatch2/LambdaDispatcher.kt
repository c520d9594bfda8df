/*
 * Routes single-argument callbacks through one function object, where the integer chosen at
 * construction picks which body runs and the captured value supplies that body's state. Each
 * branch casts the captured value and the argument to the types it expects, so a mismatched pair
 * fails with a ClassCastException as soon as it is invoked. Branches cover text input,
 * drag-and-drop filtering, grid spans, HTTP client and negotiation setup, effect disposers, string
 * rendering, serializer descriptors, indicator drawing, link styling, semantics and step counting.
 * Branches with no natural result return Unit.
 */
package app.dispatch2

import android.app.Dialog
import android.content.ClipDescription
import android.content.Context
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.agent.UserAgent
import app.auth.TicketProvider
import app.auth.TicketStore
import app.bounds.VisibleBounds
import app.builtins.BuiltinSerializers
import app.check.Preconditions
import app.collections.BaseCollection
import app.collections.BaseMap
import app.analytics.ConfigLambda
import app.content.MediaType
import app.converter.SerializationConverter
import app.descriptors.DescriptorBuilder
import app.descriptors.Kinds
import app.di.Scope
import app.display.CompactMode
import app.display.DisplayMode
import app.display.MinimalMode
import app.display.StandardMode
import app.display.WideMode
import app.dnd.TransferEvent
import app.draw.DrawCommand
import app.drawcache.CacheScope
import app.effects.DisposeLambda
import app.engine.OkHttpConfig
import app.focus.FocusDismisser
import app.geometry.Rect
import app.gestures.PointerFilter
import app.graphics.GraphicsPath
import app.graphics.PathOutline
import app.graphics.Paths
import app.graphics.RectOutline
import app.graphics.RoundedOutline
import app.grid.Spans
import app.http.ContentTypeMatcher
import app.http.ContentTypes
import app.jsonformat.JsonFormat
import app.keyboard.KeyboardActionScope
import app.layout.Coordinates
import app.lazygrid.ItemSpan
import app.lazygrid.ItemSpanScope
import app.list.ListController
import app.matching.MatcherLambda
import app.material.IndicatorLineNode
import app.material.PlatformDialog
import app.material.PopupHost
import app.material.ShapeTokens
import app.theme.Shapes
import app.model.Tab
import app.negotiation.ConverterRegistration
import app.negotiation.JsonContentMatcher
import app.negotiation.NegotiationConfig
import app.node.NodeLocals
import app.pointer.PointerChange
import app.polymorphic.ContextSerializer
import app.polymorphic.PolySerializer
import app.primitives.StringSerializer
import app.primitives.TripleCodec
import app.progress.ProgressProvider
import app.ranges.ProgressRange
import app.reflect.ClassRef
import app.request.DefaultRequestBuilder
import app.runtime.EffectScope
import app.runtime.ObservedValue
import app.runtime.ObserverHolder
import app.screen.ScreenController
import app.serial.Descriptors
import app.session.SessionController
import app.sink.ValueSink
import app.steps.CountState
import app.steps.CountStates
import app.steps.Counting
import app.steps.StepCounter
import app.tabs.TabState
import app.text.AnnotatedRange
import app.text.ClickableLink
import app.text.LinkStyles
import app.text.LinkTarget
import app.text.UrlLink
import app.textinput.InputCommand
import app.tokens.ShapeKey
import app.unit.Dp
import app.urls.UrlLambda
import app.widget.PreparedView
import com.braze.managers.BrazeGeofenceManager
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.OkHttpClient

/**
 * The selector is fixed for the object's lifetime, so one instance always runs the same branch,
 * and captured must already have that branch's type.
 */
class LambdaDispatcher(val selector: Int, val captured: Any?) : (Any?) -> Any? {
    /**
     * Selectors 0 to 28 have their own branches, and any other value, negative ones included,
     * falls to the observer branch at the end.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            (captured as ActionHolder).handle(p1 as InputCommand)
            Unit
        }
        1 -> {
            // Computes the visible bounds of the cursor: the cursor rect falls back to Rect.ZERO
            // when it is null, but missing layout coordinates throw instead of falling back.
            val bounds = captured as SelectionBounds
            val coordinates = p1 as Coordinates
            val rect = bounds.selection.cursorRect.value as Rect? ?: Rect.ZERO
            val layoutCoordinates = bounds.layoutState.coordinates() ?: Preconditions.fail("Required value was null.")
            VisibleBounds.compute(rect, layoutCoordinates, coordinates)
        }
        2 -> {
            // Accepts a drag only if some provided media type is the ALL wildcard or appears in
            // the clip description, so an empty provider list always rejects it.
            val provider = captured as MimeTypesProvider
            val clipDescription: ClipDescription = (p1 as TransferEvent).dragEvent.clipDescription
            val mediaTypes = provider.invoke() as Iterable<MediaType>
            mediaTypes.any { it == MediaType.ALL || clipDescription.hasMimeType(it.mimeType) }
        }
        3 -> {
            val manager = captured as BrazeGeofenceManager
            p1 as Void?
            BrazeGeofenceManager.g(manager)
        }
        4 -> {
            val manager = captured as com.braze.managers.k_2
            p1 as Void?
            com.braze.managers.k_2.a(manager, null)
        }
        5 -> {
            // Wide mode makes a grid item span two columns and each other mode spans one, and the
            // count is packed before it is wrapped in ItemSpan.
            val mode = captured as DisplayMode
            p1 as ItemSpanScope
            val span = when (mode) {
                WideMode -> 2
                StandardMode, CompactMode, MinimalMode -> 1
                else -> throw NoWhenBranchMatchedException()
            }
            ItemSpan(Spans.pack(span))
        }
        6 -> {
            // Registers a JSON serialization converter with content negotiation, and the
            // configuration lambda is applied to the converter before the registration is added.
            val json = captured as JsonFormat
            val config = p1 as NegotiationConfig
            val contentType = ContentTypes.JSON
            val converter = SerializationConverter(json)
            val configuration = ConfigLambda(24)
            // JSON content types get the dedicated matcher, anything else matches its own type
            val matcher: ContentTypeMatcher = if (contentType.match(contentType)) {
                JsonContentMatcher
            } else {
                MatcherLambda(24, contentType)
            }
            configuration.invoke(converter)
            config.registrations.add(ConverterRegistration(converter, contentType, matcher))
            Unit
        }
        7 -> {
            // Prepares every request built here: a JSON Content-Type header, the lazily computed
            // User-Agent header, and an auth cookie that is appended only when the store has a
            // ticket.
            val ticketProvider = captured as TicketProvider
            val builder = p1 as DefaultRequestBuilder
            UrlLambda(20).invoke(builder.url)
            val contentType = ContentTypes.JSON
            val headers = builder.headers
            headers.set("Content-Type", contentType.toString())
            val userAgent = UserAgent.lazyValue.value as String
            headers.set("User-Agent", userAgent)
            // A null ticket leaves the request without a cookie rather than failing.
            val ticket = (ticketProvider as TicketStore).ticket()
            if (ticket != null) {
                val cookie = "TCGAuthTicket_Production=$ticket"
                headers.append("cookie", cookie.toString())
            }
            Unit
        }
        8 -> {
            // Selectors 8, 9, 10 and 22 each return a disposer for their captured object, and its
            // first argument picks how that object is released.
            val controller = captured as SessionController
            p1 as EffectScope
            DisposeLambda(0, controller)
        }
        9 -> {
            val controller = captured as ScreenController
            p1 as EffectScope
            DisposeLambda(1, controller)
        }
        10 -> {
            val controller = captured as ListController
            p1 as EffectScope
            DisposeLambda(2, controller)
        }
        11 -> {
            // Ignores the Context and returns the view that was already prepared.
            val view = captured as PreparedView
            p1 as Context
            view
        }
        12 -> {
            // Takes the OkHttpClient from the DI scope and puts it on the engine config, so every
            // engine shares that scope's client.
            val scope = captured as Scope
            val config = p1 as OkHttpConfig
            config.client = scope.get(OkHttpClient::class, null) as OkHttpClient
            Unit
        }
        // The identity check stops a collection that contains itself from recursing forever while
        // it is turned into a string.
        13 -> if (p1 === captured as BaseCollection<*>) "(this Collection)" else p1.toString()
        14 -> {
            // Renders one entry as key=value and puts the marker text in place of the key or the
            // value when it is the map itself, so a self-containing map cannot recurse.
            val map = captured as BaseMap<*, *>
            val entry = p1 as Map.Entry<*, *>
            val builder = StringBuilder()
            val key = entry.key
            val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
        }
        15 -> {
            val sink = captured as ValueSink
            sink.accept(p1)
            Unit
        }
        16 -> {
            // Consumes the pointer change only when the filter accepts its type, and other changes
            // pass on untouched.
            val filter = captured as PointerFilter
            val change = p1 as PointerChange
            if (filter.accepts(change.type)) {
                change.consume()
            }
            Unit
        }
        17 -> {
            val dismisser = captured as FocusDismisser
            p1 as KeyboardActionScope
            FocusDismisser.dismiss(dismisser)
            Unit
        }
        18 -> {
            // Builds the descriptor for a polymorphic value: a string "type" element and a
            // contextual "value" element named after the base class, for example
            // kotlinx.serialization.Polymorphic<Shape> for a base class Shape.
            val serializer = captured as PolySerializer<*>
            val builder = p1 as DescriptorBuilder
            BuiltinSerializers.serializer(String.Companion)
            builder.element("type", StringSerializer.DESCRIPTOR, emptyList())
            builder.element(
                "value",
                Descriptors.build(
                    "kotlinx.serialization.Polymorphic<" + (serializer.baseClass as ClassRef).simpleName() + ">",
                    Kinds.CONTEXTUAL,
                    arrayOf<SerialDescriptor>()
                ),
                emptyList()
            )
            builder.annotations = serializer.annotations
            Unit
        }
        19 -> {
            // Draws the indicator line: a strip whose height is the stroke width along the bottom
            // of the node, combined with the node's shape outline, or with the theme fallback
            // shape when the node has none.
            val node = captured as IndicatorLineNode
            val scope = p1 as CacheScope
            val thickness = (node.thickness.current() as Dp).value
            // Converts the thickness from dp to pixels, so 2 dp at density 2.5 gives a stroke 5 px
            // tall.
            val strokeWidth = scope.density * thickness
            val shapePath = Paths.create()
            val shape = node.shape
            val outline = (shape ?: ShapeTokens.resolve(
                NodeLocals.currentValueOf(node, ShapeTokens.LocalShapes) as Shapes,
                ShapeKey.FALLBACK
            )).createOutline(scope.params.size(), scope.params.layoutDirection, scope)
            when (outline) {
                is RectOutline -> GraphicsPath.addRect(shapePath, outline.rect)
                is RoundedOutline -> GraphicsPath.addRoundRect(shapePath, outline.roundRect)
                is PathOutline -> GraphicsPath.addPath(shapePath, outline.path)
                else -> throw NoWhenBranchMatchedException()
            }
            // strip of stroke height along the bottom edge, clipped to the shape
            val linePath = Paths.create()
            // The size packs width in its high 32 bits and height in its low 32 bits as float
            // bits, so a 200 by 56 size with a 5 px stroke gives the rect 0, 51, 200, 56.
            val top = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - strokeWidth
            val width = Float.fromBits((scope.params.size() shr 32).toInt())
            val height = Float.fromBits((scope.params.size() and 0xffffffffL).toInt())
            GraphicsPath.addRect(linePath, Rect(0.0f, top, width, height))
            val clippedPath = Paths.create()
            clippedPath.op(linePath, shapePath, 1)
            scope.onDraw(DrawCommand(6, clippedPath, node))
        }
        20 -> {
            // Shows the dialog as the effect starts and returns a disposer for it.
            val dialog: Dialog = captured as PlatformDialog
            p1 as EffectScope
            dialog.show()
            DisposeLambda(3, dialog)
        }
        21 -> {
            // Fills in the default styles only for URL and clickable links that have none, and
            // ranges whose link already has styles are returned unchanged.
            val linkStyles = captured as LinkStyles
            val range = p1 as AnnotatedRange<Any>
            val target = range.item as LinkTarget
            if (target is UrlLink && target.styles == null) {
                range.copy(item = UrlLink(target.url, linkStyles))
            } else if (target is ClickableLink && target.styles == null) {
                range.copy(item = ClickableLink(target.tag, linkStyles))
            } else {
                range
            }
        }
        22 -> {
            val host = captured as PopupHost
            p1 as EffectScope
            DisposeLambda(4, host)
        }
        23 -> {
            // Reports range info only while progress is above zero, so zero or negative progress
            // leaves the semantics without it.
            val progress = captured as ProgressProvider
            val receiver = p1 as SemanticsPropertyReceiver
            if (progress.invoke() > 0.0f) {
                val rangeInfo = ProgressBarRangeInfo(progress.invoke(), ProgressRange(1.0f))
                receiver.set(SemanticsProperties.ProgressBarRangeInfo, rangeInfo)
            }
            Unit
        }
        24 -> {
            // Step state machine: INITIAL becomes Counting(1) when incrementing, Counting(3)
            // becomes Counting(4), FINISHED never changes, and without increment the state stays
            // the same.
            val counter = captured as StepCounter
            val previous = p1 as CountState
            when (previous) {
                CountStates.INITIAL -> if (counter.increment) Counting(1) else CountStates.INITIAL
                is Counting -> Counting(if (counter.increment) previous.count + 1 else previous.count)
                CountStates.FINISHED -> previous
                else -> throw NoWhenBranchMatchedException()
            }
        }
        25 -> {
            // Compares by identity, so an equal but separate Tab instance does not count as
            // selected.
            val tabState = captured as TabState
            val tab = p1 as Tab
            tab === tabState.selected
        }
        26 -> {
            val serializer = captured as ContextSerializer<*>
            val builder = p1 as DescriptorBuilder
            // Copies the serializer's type annotations onto the descriptor being built.
            builder.annotations = serializer.typeAnnotations as List<Annotation>
            Unit
        }
        27 -> {
            // Describes element index as name: serialName, for example "id: kotlin.Int", and an
            // index out of range fails inside the descriptor.
            val descriptor = captured as SerialDescriptor
            val index = p1 as Int
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        28 -> {
            // Declares the three elements in first, second, third order, and each uses its
            // component serializer's descriptor.
            val codec = captured as TripleCodec<*, *, *>
            val builder = p1 as DescriptorBuilder
            val descriptor = codec.first.descriptor
            builder.element("first", descriptor, emptyList())
            builder.element("second", codec.second.descriptor, emptyList())
            builder.element("third", codec.third.descriptor, emptyList())
            Unit
        }
        else -> {
            // Fallback branch: passes the observed value to the holder's observer.
            val holder = captured as ObserverHolder
            val observed = p1 as ObservedValue
            holder.observer.onChanged(observed.value)
        }
    }
}
